// Stand-in for Minecraft's default skins.
package net.minecraft.client.resources;

import net.minecraft.world.entity.player.PlayerSkin;

public final class DefaultPlayerSkin {
	public static PlayerSkin getDefaultSkin() {
		return new PlayerSkin("default");
	}
}
