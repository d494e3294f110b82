// Stand-in for Minecraft's render state of a player.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends EntityRenderState {
}
