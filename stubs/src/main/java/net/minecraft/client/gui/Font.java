// Stand-in for Minecraft's font: glyphs 6 pixels wide, lines 9 high, wrapped at spaces.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class Font {
	public final int lineHeight = 9;

	public List<String> split(Component text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			// This stub counts every character as 6 pixels wide, whereas Minecraft's font measures
			// each glyph's own width.
			if (!line.isEmpty() && (line.length() + 1 + word.length()) * 6 > maxWidth) {
				lines.add(line);
				line = word;
			} else {
				line = line.isEmpty() ? word : line + " " + word;
			}
		}
		lines.add(line);
		return lines;
	}

	public int wordWrapHeight(Component text, int maxWidth) {
		return split(text, maxWidth).size() * lineHeight;
	}
}
