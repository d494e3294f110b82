// Stand-in for Minecraft's mutable component, folded with its style: a text or translation key, a colour and siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;

import launcher.Loader;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private Integer color;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Returns the operator's result, whereas Minecraft stores the new style and returns this
	 * component.
	 */
	public MutableComponent withStyle(UnaryOperator<MutableComponent> style) {
		return style.apply(this);
	}

	public MutableComponent withColor(int rgb) {
		color = rgb & 0xFFFFFF;
		return this;
	}

	public MutableComponent getStyle() {
		return this;
	}

	/**
	 * Changes this component in place, merging only colour; Minecraft's Style.applyTo returns a
	 * new merged style.
	 */
	public MutableComponent applyTo(MutableComponent parent) {
		color = color != null ? color : parent.color;
		return this;
	}

	public List<Component> getSiblings() {
		return siblings;
	}

	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key);
		copy.color = color;
		copy.siblings.addAll(siblings);
		return copy;
	}

	public String getString() {
		StringBuilder out = new StringBuilder(contents());
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	// What the player sees, each coloured run written as #RRGGBB(text).
	public String coloured(Integer inherited) {
		Integer shown = color != null ? color : inherited;
		String own = contents();
		StringBuilder out = new StringBuilder(shown == null || own.isEmpty() ? own : String.format("#%06X(%s)", shown, own));
		siblings.forEach(sibling -> out.append(((MutableComponent) sibling).coloured(shown)));
		return out.toString();
	}

	private String contents() {
		return text != null ? text : Loader.language().getOrDefault(key, key);
	}
}
