/*
 * Adds a second name-tag line above each player's name tag, holding the label that Pyka.teamLabel
 * gives for the player's scoreboard name. A hook at the end of render-state extraction stores that
 * label on the state through EntityRenderStateAccess. It stores null when the org name-tag setting
 * is off or PplMiniCompat reports its name-tag hider enabled. A hook at the start of name-tag
 * submission reads the label back and submits it before the game's own tag, so extraction must
 * have run on that state first.
 */
package net.melredor.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;
import net.melredor.Pyka;
import net.melredor.access.EntityRenderStateAccess;
import net.melredor.compat.PplMiniCompat;
import net.melredor.config.PykaConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public class MixinAvatarRenderer {

    // One name-tag line at the name tag's scale.
    @Unique
    private static final float pyka$LINE_HEIGHT = 9.0F * 1.15F * 0.025F;

    /**
     * Running at TAIL puts the label on the state after the game has filled it. Writing null when
     * hidden clears any label set earlier on this state.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V",
            at = @At("TAIL"))
    private void pyka$extractTeamTag(Avatar avatar, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        boolean show = PykaConfig.get().isNametagOrg() && !PplMiniCompat.nametagHiderEnabled();
        ((EntityRenderStateAccess) state).pyka$setTeamTag(show ? Pyka.teamLabel(avatar.getScoreboardName()).orElse(null) : null);
    }

    @Inject(method = "submitNameTag(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/CameraRenderState;)V",
            at = @At("HEAD"))
    private void pyka$submitTeamTag(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
        Component tag = ((EntityRenderStateAccess) state).pyka$getTeamTag();
        // No label is drawn for a player without a name tag of its own, so the label never appears
        // with no name under it.
        if (tag == null || state.nameTag == null) return;
        // Push and pop confine the shift, because the game's own tag is submitted afterwards with
        // this same stack.
        poseStack.pushPose();
        // Raises the label by 9 × 1.15 × 0.025 = 0.25875 units, one tag line.
        poseStack.translate(0.0F, pyka$LINE_HEIGHT, 0.0F);
        // Reuses the normal tag's attachment, light, discrete flag and camera distance, so the
        // label is placed and faded like the name.
        collector.submitNameTag(poseStack, state.nameTagAttachment, 0, tag, !state.isDiscrete, state.lightCoords, state.distanceToCameraSq, camera);
        poseStack.popPose();
    }
}
