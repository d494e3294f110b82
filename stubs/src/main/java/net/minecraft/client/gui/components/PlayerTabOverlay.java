// Stand-in for Minecraft's tab list: a player's name after the team's prefix, in the team's colour.
package net.minecraft.client.gui.components;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.*;

public class PlayerTabOverlay {
	public Component getNameForDisplay(PlayerInfo info) {
		Component name = Component.literal(info.getProfile().name());
		if (info.teamPrefix == null) return name;
		MutableComponent team = Component.empty().append(Component.literal(info.teamPrefix)).append(name);
		// No team suffix or tab display name here, unlike the game's tab list.
		return info.teamColor == null ? team : team.withColor(info.teamColor);
	}
}
