/*
 * When the title screen finishes initialising and auto-update is on in the config, starts one
 * background refresh of the organization lists. A shared static flag stops repeat refreshes when
 * the screen reopens. The completion handler runs on the client thread, where it logs a failure or
 * shows a success toast with the loaded count.
 */
package net.melredor.mixin;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.melredor.OrgRegistry;
import net.melredor.Pyka;
import net.melredor.PykaNotices;
import net.melredor.config.PykaConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class MixinTitleScreen {

    @Unique
    private static final AtomicBoolean LOADED = new AtomicBoolean(false);

    @Inject(method = "init", at = @At("RETURN"))
    private void loadOrgs(CallbackInfo ci) {
        if (!PykaConfig.get().isAutoUpdate()) return;
        // compareAndSet lets only the first caller through, even if several inits overlap.
        if (!LOADED.compareAndSet(false, true)) return;
        OrgRegistry.refresh().whenComplete((count, error) ->
                Minecraft.getInstance().execute(() -> {
                    if (error != null) {
                        Pyka.getLogger().warn("Failed to load org lists on title screen", error);
                        // Clearing the flag lets the next title screen init retry after a failed
                        // refresh.
                        LOADED.set(false);
                        return;
                    }
                    PykaNotices.toastSuccess(count);
                })
        );
    }
}
