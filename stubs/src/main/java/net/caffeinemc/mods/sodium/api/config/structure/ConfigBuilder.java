// Stand-in for Sodium's config builders (mod, page, group, option folded): records what a mod registers.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.*;
import java.util.function.*;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Every builder level is this one class, so any method works on any node, where Sodium's separate
 * builder types allow only the matching calls.
 */
public class ConfigBuilder {
	public final List<ConfigBuilder> children = new ArrayList<>();
	public Identifier id;
	public Identifier icon;
	public Component name;
	public Component tooltip;
	public StorageEventHandler storage;
	public Consumer<Boolean> setter;
	public Supplier<Boolean> getter;
	public boolean defaultValue;

	public ConfigBuilder registerOwnModOptions() {
		ConfigBuilder mod = new ConfigBuilder();
		children.add(mod);
		return mod;
	}

	public ConfigBuilder createOptionPage() {
		return new ConfigBuilder();
	}

	public ConfigBuilder createOptionGroup() {
		return new ConfigBuilder();
	}

	public ConfigBuilder createBooleanOption(Identifier id) {
		ConfigBuilder option = new ConfigBuilder();
		option.id = id;
		return option;
	}

	public ConfigBuilder setIcon(Identifier icon) {
		this.icon = icon;
		return this;
	}

	public ConfigBuilder addPage(ConfigBuilder page) {
		children.add(page);
		return this;
	}

	public ConfigBuilder addOptionGroup(ConfigBuilder group) {
		children.add(group);
		return this;
	}

	public ConfigBuilder addOption(ConfigBuilder option) {
		children.add(option);
		return this;
	}

	public ConfigBuilder setName(Component name) {
		this.name = name;
		return this;
	}

	public ConfigBuilder setTooltip(Component tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public ConfigBuilder setStorageHandler(StorageEventHandler storage) {
		this.storage = storage;
		return this;
	}

	public ConfigBuilder setBinding(Consumer<Boolean> setter, Supplier<Boolean> getter) {
		this.setter = setter;
		this.getter = getter;
		return this;
	}

	public ConfigBuilder setDefaultValue(boolean value) {
		this.defaultValue = value;
		return this;
	}
}
