// Stand-in for Minecraft's button, which is its own builder here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(Component message, OnPress onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static Button builder(Component message, OnPress onPress) {
		return new Button(message, onPress);
	}

	public Button bounds(int x, int y, int width, int height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
		return this;
	}

	/**
	 * Returns the same object, where Minecraft's builder makes a new Button on each call.
	 */
	public Button build() {
		return this;
	}

	public void onPress() {
		onPress.onPress(this);
	}

	public String toString() {
		return "button \"" + getMessage().getString() + "\"";
	}

	public interface OnPress {
		void onPress(Button button);
	}
}
