// Stand-in for Minecraft's tab-list entry: a profile and its team's prefix.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
	private final GameProfile profile;
	public final String teamPrefix;

	public PlayerInfo(GameProfile profile, String teamPrefix) {
		this.profile = profile;
		this.teamPrefix = teamPrefix;
	}

	public GameProfile getProfile() {
		return profile;
	}
}
