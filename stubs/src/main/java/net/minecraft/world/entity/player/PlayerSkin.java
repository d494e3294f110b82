// Stand-in for Minecraft's player skin: which texture it is.
package net.minecraft.world.entity.player;

public record PlayerSkin(String texture) {
}
