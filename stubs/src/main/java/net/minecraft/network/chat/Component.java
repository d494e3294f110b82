// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
	String getString();

	List<Component> getSiblings();

	MutableComponent copy();

	/**
	 * Gives a MutableComponent here; Minecraft returns a Style.
	 */
	MutableComponent getStyle();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
