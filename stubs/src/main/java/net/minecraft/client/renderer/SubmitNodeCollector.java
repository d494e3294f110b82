// Stand-in for Minecraft's node collector: only name tags.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.network.chat.Component;

/**
 * Launcher can pass a lambda only because this has one method; the game's collector declares many
 * submit methods.
 */
public interface SubmitNodeCollector {
	void submitNameTag(PoseStack poseStack, Object attachment, int offset, Component text, boolean seeThrough,
					   int lightCoords, double distanceToCameraSq, CameraRenderState camera);
}
