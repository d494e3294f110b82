/*
 * Keeps an in-memory directory of organization members downloaded as JSON over HTTP. refresh
 * fetches a manifest of organizations, then each organization's member file, and builds a fresh
 * map keyed by lowercased nickname. Only then are it and the organization list swapped into two
 * atomic references. The readers read whichever snapshot is current and never wait on a refresh;
 * before the first successful refresh they see an empty map and list.
 */
package net.melredor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.melredor.model.MemberProfile;
import net.melredor.model.Organization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OrgRegistry {
	private static final Logger LOGGER = LoggerFactory.getLogger("pyka");
	/**
	 * Can be overridden with the pyka.rawBase system property; each organization is handed this
	 * base to build its member file URL.
	 */
	private static final String RAW_BASE = System.getProperty("pyka.rawBase", "https://raw.githubusercontent.com/example-user/pyka/main/");
	private static final String ORGS_MANIFEST = RAW_BASE + "orgs.json";

	private static final AtomicReference<Map<String, MemberProfile>> CACHE =
			new AtomicReference<>(Collections.emptyMap());
	private static final AtomicReference<List<Organization>> ORGANIZATIONS =
			new AtomicReference<>(List.of());

	private OrgRegistry() {
	}

	/**
	 * Lookup ignores case because keys are stored lowercased with Locale.ROOT; null or blank input
	 * returns empty.
	 */
	public static Optional<MemberProfile> findByNickname(String nickname) {
		if (nickname == null || nickname.isBlank()) {
			return Optional.empty();
		}
		return Optional.ofNullable(CACHE.get().get(nickname.toLowerCase(Locale.ROOT)));
	}

	public static int size() {
		return CACHE.get().size();
	}

	public static List<Organization> organizations() {
		return ORGANIZATIONS.get();
	}

	public static List<String> nicknames() {
		List<String> names = new ArrayList<>(CACHE.get().size());
		for (MemberProfile profile : CACHE.get().values()) {
			names.add(profile.nickname());
		}
		names.sort(String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	/**
	 * Runs on the default async executor. Every fetch and parse must succeed before either
	 * reference changes, so any exception keeps the old data and completes the future
	 * exceptionally. A later entry replaces an earlier one with the same nickname ignoring case,
	 * across files in manifest order, so the count is the number of distinct lowercased nicknames.
	 */
	public static CompletableFuture<Integer> refresh() {
		return CompletableFuture.supplyAsync(() -> {
			List<Organization> orgs = fetchOrganizations();
			// An empty list, including one where every entry was skipped, fails the refresh rather
			// than clearing the registry.
			if (orgs.isEmpty()) {
				throw new RuntimeException("orgs.json has no organizations");
			}

			Map<String, MemberProfile> next = new ConcurrentHashMap<>();
			for (Organization org : orgs) {
				String body = fetchText(org.rawUrl(RAW_BASE), org.fileName());
				parseInto(org, body, next);
			}

			ORGANIZATIONS.set(List.copyOf(orgs));
			CACHE.set(Map.copyOf(next));
			LOGGER.info("Loaded {} orgs, {} PYKA members", orgs.size(), next.size());
			return next.size();
		});
	}

	/**
	 * Entries that are not objects, or that lack id, file, name or color after cleaning, are
	 * skipped; a present but malformed color throws and fails the whole refresh.
	 */
	private static List<Organization> fetchOrganizations() {
		String body = fetchText(ORGS_MANIFEST, "orgs.json");
		JsonObject root = Pyka.GSON.fromJson(body, JsonObject.class);
		if (root == null || !root.has("organizations") || !root.get("organizations").isJsonArray()) {
			throw new RuntimeException("orgs.json missing organizations array");
		}

		List<Organization> out = new ArrayList<>();
		for (JsonElement element : root.getAsJsonArray("organizations")) {
			if (!element.isJsonObject()) {
				continue;
			}
			JsonObject obj = element.getAsJsonObject();
			String id = clean(stringField(obj, "id"));
			String file = clean(stringField(obj, "file"));
			String name = clean(stringField(obj, "name"));
			String colorRaw = clean(stringField(obj, "color"));
			if (id == null || file == null || name == null || colorRaw == null) {
				LOGGER.warn("Skipping incomplete org entry in orgs.json: {}", obj);
				continue;
			}
			out.add(new Organization(id, file, name, parseColor(colorRaw)));
		}
		return out;
	}

	/**
	 * Blocking GET; transport errors and any status outside 200–299 become exceptions naming the
	 * label, e.g. "HTTP 404 for orgs.json".
	 */
	private static String fetchText(String url, String label) {
		HttpRequest request = HttpRequest.newBuilder(URI.create(url))
				.GET()
				.header("User-Agent", "PYKA/1.0")
				.build();

		HttpResponse<String> response;
		try {
			response = Pyka.getClient().send(request, HttpResponse.BodyHandlers.ofString());
		} catch (Exception e) {
			throw new RuntimeException("Failed to fetch " + label, e);
		}

		if (response.statusCode() < 200 || response.statusCode() >= 300) {
			throw new RuntimeException("HTTP " + response.statusCode() + " for " + label);
		}
		return response.body();
	}

	/**
	 * Gson yields null for an empty body, which adds nothing. The nickname comes from name,
	 * falling back to nickname, and entries with neither are skipped. Keys match case-sensitively,
	 * so Gender, Country and About need those capitals.
	 */
	private static void parseInto(Organization org, String body, Map<String, MemberProfile> out) {
		JsonArray array = Pyka.GSON.fromJson(body, JsonArray.class);
		if (array == null) {
			return;
		}

		for (JsonElement element : array) {
			if (!element.isJsonObject()) {
				continue;
			}
			JsonObject obj = element.getAsJsonObject();
			String nickname = clean(stringField(obj, "name"));
			if (nickname == null) {
				nickname = clean(stringField(obj, "nickname"));
			}
			if (nickname == null) {
				continue;
			}

			MemberProfile profile = new MemberProfile(
					nickname,
					clean(stringField(obj, "age")),
					clean(stringField(obj, "Gender")),
					clean(stringField(obj, "Country")),
					org.displayName(),
					clean(stringField(obj, "role")),
					clean(stringField(obj, "About")),
					org
			);
			out.put(nickname.toLowerCase(Locale.ROOT), profile);
		}
	}

	/**
	 * "#1E90FF" becomes "1E90FF" and parses to 2003199; shorthand like "#FFF" fails the six-digit
	 * length check.
	 */
	static int parseColor(String raw) {
		String hex = raw.trim();
		if (hex.startsWith("#")) {
			hex = hex.substring(1);
		} else if (hex.startsWith("0x") || hex.startsWith("0X")) {
			hex = hex.substring(2);
		}
		if (hex.length() != 6) {
			throw new RuntimeException("Invalid color '" + raw + "' (expected #RRGGBB)");
		}
		try {
			return Integer.parseInt(hex, 16);
		} catch (NumberFormatException e) {
			throw new RuntimeException("Invalid color '" + raw + "'", e);
		}
	}

	/**
	 * Absent and JSON null give null; numbers come back as text, while an object value makes
	 * getAsString throw.
	 */
	private static String stringField(JsonObject obj, String key) {
		if (!obj.has(key) || obj.get(key).isJsonNull()) {
			return null;
		}
		return obj.get(key).getAsString();
	}

	// Blank values and a lone "-" count as missing.
	private static String clean(String value) {
		if (value == null) {
			return null;
		}
		String trimmed = value.trim();
		if (trimmed.isEmpty() || trimmed.equals("-")) {
			return null;
		}
		return trimmed;
	}
}
