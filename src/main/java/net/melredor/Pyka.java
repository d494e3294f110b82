/*
 * Turns member lookups into chat components: an organization badge in the organization's color,
 * plus a profile rendered as labelled lines. The badge goes either before the whole display name
 * or just before the name inside it, chosen per call by the compat switch. All lookups read
 * OrgRegistry's current snapshot.
 */
package net.melredor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.http.HttpClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.melredor.compat.PplMiniCompat;
import net.melredor.model.MemberProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Pyka {
	public static final String MOD_ID = "pyka";

	public static final Gson GSON = new GsonBuilder().create();

	/**
	 * Lombok generates static getLogger and getClient; OrgRegistry sends every fetch through this
	 * shared client.
	 */
	@Getter
	private static final Logger logger = LoggerFactory.getLogger(MOD_ID);

	@Getter
	private static final HttpClient client = HttpClient.newHttpClient();

	private Pyka() {
	}

	public static void onInitialize() {
	}

	/**
	 * Players who are not members get their text back unchanged. Otherwise the badge goes inline
	 * when the compat switch is on, and in front of the badge, a space and the text when it is
	 * off.
	 */
	public static Component formatDisplayName(String playerName, Component text) {
		Optional<Component> org = teamLabel(playerName);
		if (org.isEmpty()) {
			return text;
		}
		if (PplMiniCompat.useTabInlineOrgOrdering()) {
			return insertOrgBeforeName(text, playerName, org.get());
		}
		return appendOrg(org.get(), text);
	}

	public static Component appendOrg(String playerName, Component text) {
		Optional<Component> team = teamLabel(playerName);
		if (team.isEmpty()) {
			return text;
		}
		return appendOrg(team.get(), text);
	}

	private static Component appendOrg(Component org, Component text) {
		return Component.empty().append(org).append(Component.literal(" ")).append(text);
	}

	/**
	 * Only looks one level deep: the head content and its direct siblings. The first non-blank
	 * part whose trimmed text equals the trimmed name is the anchor. Parts before it stay ahead of
	 * the badge, the rest follow the name, and blank parts are dropped. Example: siblings "[VIP]",
	 * "Steve", "*" for Steve give "[VIP]", badge, " ", "Steve", "*". With no match, the badge is
	 * prefixed to the whole text.
	 */
	public static Component insertOrgBeforeName(Component text, String playerName, Component org) {
		if (text == null || playerName == null || playerName.isBlank()) {
			return text;
		}

		List<Component> parts = flattenComponents(text);
		List<Component> prefixes = new ArrayList<>();
		Component nameComponent = null;
		List<Component> suffixes = new ArrayList<>();
		boolean nameFound = false;

		String trimmedName = playerName.trim();
		for (Component part : parts) {
			if (part.getString().isBlank()) {
				continue;
			}
			String partText = part.getString().trim();
			if (!nameFound && partText.equals(trimmedName)) {
				nameFound = true;
				nameComponent = part;
			} else if (!nameFound) {
				prefixes.add(part);
			} else {
				suffixes.add(part);
			}
		}

		if (!nameFound || nameComponent == null) {
			return appendOrg(org, text);
		}

		MutableComponent result = Component.empty();
		for (Component prefix : prefixes) {
			result.append(prefix);
		}
		result.append(org.copy()).append(Component.literal(" "));
		result.append(nameComponent);
		for (Component suffix : suffixes) {
			result.append(suffix);
		}
		return result;
	}

	// Splits a component into its own content (without siblings) followed by its direct siblings.
	private static List<Component> flattenComponents(Component text) {
		List<Component> parts = new ArrayList<>();
		MutableComponent head = text.copy();
		head.getSiblings().clear();
		parts.add(head);
		for (Component sibling : text.getSiblings()) {
			// Each sibling keeps its own style but fills unset fields from the parent's, so
			// splitting it off keeps inherited color and formatting.
			parts.add(sibling.copy().withStyle(style -> style.applyTo(text.getStyle())));
		}
		return parts;
	}

	/**
	 * The badge text is the member's team display, colored with the organization's parsed color.
	 */
	public static Optional<Component> teamLabel(String playerName) {
		return OrgRegistry.findByNickname(playerName)
				.map(member -> Component.literal(member.teamDisplay())
						.withStyle(style -> style.withColor(member.organization().color())));
	}

	/**
	 * The order is fixed, and null or blank fields are left out, so the list can be empty.
	 */
	public static List<Component> formatProfile(MemberProfile member) {
		List<Component> lines = new ArrayList<>();
		addLine(lines, "Ник", member.nickname());
		addLine(lines, "Возраст", member.age());
		addLine(lines, "Гендер", member.gender());
		addLine(lines, "Организация", member.teamDisplay());
		addLine(lines, "Роль", member.role());
		addLine(lines, "Обо мне", member.about());
		return lines;
	}

	private static void addLine(List<Component> lines, String label, String value) {
		if (value == null || value.isBlank()) {
			return;
		}
		lines.add(Component.literal(label + ": " + value));
	}
}
