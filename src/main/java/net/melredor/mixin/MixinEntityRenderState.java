/*
 * Adds a nullable team tag text component to each entity render state, so render code can store a
 * tag on the state and read it back through the access interface.
 */
package net.melredor.mixin;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.melredor.access.EntityRenderStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(EntityRenderState.class)
public class MixinEntityRenderState implements EntityRenderStateAccess {

    /**
     * Stays null until the setter runs, so readers must handle a missing tag.
     */
    @Unique
    private Component pyka$teamTag;

    @Override
    public Component pyka$getTeamTag() {
        return this.pyka$teamTag;
    }

    @Override
    public void pyka$setTeamTag(Component tag) {
        this.pyka$teamTag = tag;
    }
}
