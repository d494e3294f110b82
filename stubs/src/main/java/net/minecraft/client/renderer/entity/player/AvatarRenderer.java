// Stand-in for Minecraft's player renderer: only its name tag.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer {
	public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTick) {
		// This stub gives every avatar a tag of its scoreboard name, whereas Minecraft sets one
		// only when the name should show.
		state.nameTag = Component.literal(avatar.getScoreboardName());
	}

	public void submitNameTag(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		if (state.nameTag != null) {
			collector.submitNameTag(poseStack, state.nameTagAttachment, 0, state.nameTag, !state.isDiscrete,
				state.lightCoords, state.distanceToCameraSq, camera);
		}
	}
}
