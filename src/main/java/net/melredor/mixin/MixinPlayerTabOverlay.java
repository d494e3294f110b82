/*
 * Changes each tab-list name when the tab-list org setting is on, replacing the game's computed
 * name with what Pyka.formatDisplayName builds from the profile name and that computed name.
 */
package net.melredor.mixin;

import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.melredor.Pyka;
import net.melredor.config.PykaConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerTabOverlay.class)
public class MixinPlayerTabOverlay {

    @Inject(method = "getNameForDisplay", at = @At("RETURN"), cancellable = true)
    private void pyka$addOrg(PlayerInfo info, CallbackInfoReturnable<Component> cir) {
        if (!PykaConfig.get().isTabListOrg()) return;
        cir.setReturnValue(Pyka.formatDisplayName(info.getProfile().name(), cir.getReturnValue()));
    }
}
