// Stand-in for Minecraft's GUI drawing: prints what is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class GuiGraphicsExtractor {
	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		// The shadow flag is ignored, and the text is only printed to standard output instead of
		// drawn.
		print(x, y, color, ((MutableComponent) text).coloured(null));
	}

	public void textWithWordWrap(Font font, Component text, int x, int y, int maxWidth, int color) {
		for (String line : font.split(text, maxWidth)) {
			print(x, y, color, line);
			y += font.lineHeight;
		}
	}

	private static void print(int x, int y, int color, String text) {
		System.out.printf("[screen] text %d,%d #%06X: %s%n", x, y, color & 0xFFFFFF, text);
	}
}
