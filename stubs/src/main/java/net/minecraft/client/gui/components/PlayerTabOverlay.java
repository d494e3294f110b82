// Stand-in for Minecraft's tab list: a player's name after the team's prefix.
package net.minecraft.client.gui.components;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

public class PlayerTabOverlay {
	public Component getNameForDisplay(PlayerInfo info) {
		Component name = Component.literal(info.getProfile().name());
		return info.teamPrefix == null ? name : Component.empty().append(Component.literal(info.teamPrefix)).append(name);
	}
}
