// Stand-in for Minecraft's player skin widget.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerSkin;

public class PlayerSkinWidget extends AbstractWidget {
	private final Supplier<PlayerSkin> skin;

	/**
	 * This stub ignores the models argument, whereas Minecraft's widget builds its player model
	 * from it.
	 */
	public PlayerSkinWidget(int width, int height, Object models, Supplier<PlayerSkin> skin) {
		super(Component.empty());
		this.width = width;
		this.height = height;
		this.skin = skin;
	}

	public String toString() {
		return "skin widget (" + skin.get().texture() + ")";
	}
}
