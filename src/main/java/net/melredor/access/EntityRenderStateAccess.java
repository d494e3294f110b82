/*
 * Gets and sets a team tag component on any object that implements it.
 */
package net.melredor.access;

import net.minecraft.network.chat.Component;

public interface EntityRenderStateAccess {
	Component pyka$getTeamTag();

	void pyka$setTeamTag(Component teamTag);
}
