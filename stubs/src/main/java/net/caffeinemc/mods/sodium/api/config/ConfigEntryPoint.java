// Stand-in for Sodium's config API entrypoint.
package net.caffeinemc.mods.sodium.api.config;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;

public interface ConfigEntryPoint {
	void registerConfigLate(ConfigBuilder builder);
}
