// Stand-in for Minecraft's entity render state.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

public class EntityRenderState {
	public Component nameTag;
	public Object nameTagAttachment;
	public boolean isDiscrete;
	public int lightCoords;
	public double distanceToCameraSq;
}
