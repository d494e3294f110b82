/*
 * Adds a page to Sodium's options menu with one group of three on/off settings: the nametag
 * organisation display, the tab-list organisation display and automatic updates. Each setting
 * reads and writes through a getter/setter pair on the shared `PykaConfig` object, and all three
 * use one storage handler that calls `PykaConfig.save`.
 */
package net.melredor.fabric.config;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.melredor.config.PykaConfig;

public final class PykaSodiumOptions implements ConfigEntryPoint {
    /**
     * A single handler instance is passed to all three options, so each of them persists through
     * the same `PykaConfig.save` call.
     */
    private final StorageEventHandler storageHandler = PykaConfig::save;

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        // The config is fetched once, and each method reference captures this object, so the
        // bindings keep pointing at it even if `PykaConfig.get()` later returns a different
        // instance.
        PykaConfig config = PykaConfig.get();
        builder.registerOwnModOptions()
            .setIcon(Identifier.fromNamespaceAndPath("pyka", "icon.png"))
            .addPage(builder.createOptionPage()
                .setName(Component.translatable("pyka.config.page.display"))
                .addOptionGroup(builder.createOptionGroup()
                    .setName(Component.translatable("pyka.config.group.display"))
                    .addOption(builder.createBooleanOption(Identifier.fromNamespaceAndPath("pyka", "nametag_org"))
                        .setName(Component.translatable("pyka.config.nametag_org"))
                        .setTooltip(Component.translatable("pyka.config.nametag_org.tooltip"))
                        .setStorageHandler(storageHandler)
                        .setBinding(config::setNametagOrg, config::isNametagOrg)
                        .setDefaultValue(true))
                    .addOption(builder.createBooleanOption(Identifier.fromNamespaceAndPath("pyka", "tab_list_org"))
                        .setName(Component.translatable("pyka.config.tab_list_org"))
                        .setTooltip(Component.translatable("pyka.config.tab_list_org.tooltip"))
                        .setStorageHandler(storageHandler)
                        .setBinding(config::setTabListOrg, config::isTabListOrg)
                        .setDefaultValue(true))
                    .addOption(builder.createBooleanOption(Identifier.fromNamespaceAndPath("pyka", "auto_update"))
                        .setName(Component.translatable("pyka.config.auto_update"))
                        .setTooltip(Component.translatable("pyka.config.auto_update.tooltip"))
                        .setStorageHandler(storageHandler)
                        .setBinding(config::setAutoUpdate, config::isAutoUpdate)
                        .setDefaultValue(true))));
    }
}
