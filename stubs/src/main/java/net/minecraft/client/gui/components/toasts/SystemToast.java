// Stand-in for Minecraft's system toast: prints it.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class SystemToast {
	/**
	 * Ignores the manager and id; the game adds a toast to the manager instead of printing.
	 */
	public static void add(Minecraft toasts, SystemToastId id, Component title, Component message) {
		System.out.println("[toast] " + title.getString() + " / " + message.getString());
	}

	public static class SystemToastId {
	}
}
