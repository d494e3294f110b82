// Stand-in for Minecraft's widget: prints itself when drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private final Component message;

	/**
	 * Takes only the message; Minecraft's also takes position and size, which start at zero here.
	 */
	protected AbstractWidget(Component message) {
		this.message = message;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Component getMessage() {
		return message;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		System.out.printf("[screen] %s at %d,%d %dx%d%n", this, x, y, width, height);
	}
}
