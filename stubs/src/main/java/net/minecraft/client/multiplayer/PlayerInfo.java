// Stand-in for Minecraft's tab-list entry: a profile and its team's prefix and colour.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
	private final GameProfile profile;
	public final String teamPrefix;
	public final Integer teamColor;

	public PlayerInfo(GameProfile profile, String teamPrefix, Integer teamColor) {
		this.profile = profile;
		this.teamPrefix = teamPrefix;
		this.teamColor = teamColor;
	}

	public GameProfile getProfile() {
		return profile;
	}
}
