/*
 * Checks once whether an optional config class can be loaded, caching the answer in loaded, and
 * reads its boolean switches by reflectively calling static no-argument methods. Both switches are
 * false when the class is absent.
 */
package net.melredor.compat;

import net.melredor.Pyka;

public final class PplMiniCompat {
	private static final String CONFIG_CLASS = "com.example.config.PplMiniConfig";

	private static Boolean loaded;

	private PplMiniCompat() {
	}

	public static boolean isLoaded() {
		if (loaded == null) {
			try {
				Class.forName(CONFIG_CLASS);
				loaded = true;
			} catch (ClassNotFoundException error) {
				loaded = false;
			}
		}
		return loaded;
	}

	public static boolean useTabInlineOrgOrdering() {
		return isLoaded() && invokeBoolean("nametagBadgesEnabled");
	}

	public static boolean nametagHiderEnabled() {
		return isLoaded() && invokeBoolean("nametagHiderEnabled");
	}

	private static boolean invokeBoolean(String method) {
		try {
			Class<?> config = Class.forName(CONFIG_CLASS);
			Object result = config.getMethod(method).invoke(null);
			// A missing method, a failed call or a non-Boolean result all yield false; reflective
			// failures are also logged at debug level.
			return result instanceof Boolean enabled && enabled;
		} catch (ReflectiveOperationException error) {
			Pyka.getLogger().debug("pplmini compat: {} unavailable", method, error);
			return false;
		}
	}
}
