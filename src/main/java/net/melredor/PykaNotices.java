/*
 * Shows a refresh-success toast with the member count and pulls a readable message out of a
 * failure.
 */
package net.melredor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

public final class PykaNotices {
	private static final SystemToast.SystemToastId SUCCESS_ID = new SystemToast.SystemToastId();

	private PykaNotices() {
	}

	public static void toastSuccess(int memberCount) {
		Minecraft mc = Minecraft.getInstance();
		SystemToast.add(
				mc.gui.toastManager(),
				SUCCESS_ID,
				Component.literal("PYKA"),
				Component.literal("Данные обновлены (" + memberCount + ")")
		);
	}

	/**
	 * Walks to the innermost cause, so a wrapped fetch failure reports its underlying I/O message;
	 * a null message falls back to toString.
	 */
	public static String rootMessage(Throwable error) {
		Throwable cause = error;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		return cause.getMessage() != null ? cause.getMessage() : cause.toString();
	}
}
