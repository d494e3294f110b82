// Stand-in for Sodium's storage handler: called after an option changed.
package net.caffeinemc.mods.sodium.api.config;

public interface StorageEventHandler {
	void afterSave();
}
