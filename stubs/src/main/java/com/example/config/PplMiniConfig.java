// Stand-in for pplmini's config: its switches are JVM properties.
package com.example.config;

public final class PplMiniConfig {
	public static boolean nametagBadgesEnabled() {
		return Boolean.getBoolean("pplmini.nametagBadges");
	}

	public static boolean nametagHiderEnabled() {
		return Boolean.getBoolean("pplmini.nametagHider");
	}
}
