package net.melredor.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.melredor.Pyka;

import org.slf4j.Logger;

/**
 * Process-wide client settings kept in a single instance and stored as JSON in the game
 * directory's config folder.
 */
public final class PykaConfig {
    private static final Logger LOGGER = Pyka.getLogger();
    private static final PykaConfig INSTANCE = new PykaConfig();

    private boolean nametagOrg = true;
    private boolean tabListOrg = true;
    private boolean autoUpdate = true;

    private PykaConfig() {
    }

    public static PykaConfig get() {
        return INSTANCE;
    }

    public boolean isNametagOrg() {
        return nametagOrg;
    }

    public void setNametagOrg(boolean value) {
        nametagOrg = value;
    }

    public boolean isTabListOrg() {
        return tabListOrg;
    }

    public void setTabListOrg(boolean value) {
        tabListOrg = value;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean value) {
        autoUpdate = value;
    }

    public static void load() {
        Path path = configPath();
        // With no file present, the current values are written out so that a file exists on the
        // next start.
        if (!Files.isRegularFile(path)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject json = Pyka.GSON.fromJson(reader, JsonObject.class);
            // A null parse result, as from an empty file, leaves every field at its current value.
            if (json == null) {
                return;
            }
            // Each key is optional. An absent key keeps the field's current value, so older files
            // with fewer keys still load.
            if (json.has("nametagOrg")) {
                INSTANCE.nametagOrg = json.get("nametagOrg").getAsBoolean();
            }
            if (json.has("tabListOrg")) {
                INSTANCE.tabListOrg = json.get("tabListOrg").getAsBoolean();
            }
            if (json.has("autoUpdate")) {
                INSTANCE.autoUpdate = json.get("autoUpdate").getAsBoolean();
            }
        } catch (IOException | JsonParseException | IllegalStateException error) {
            LOGGER.warn("Failed to load PYKA config from {}, using defaults", path, error);
        }
    }

    public static void save() {
        Path path = configPath();
        JsonObject json = new JsonObject();
        json.addProperty("nametagOrg", INSTANCE.nametagOrg);
        json.addProperty("tabListOrg", INSTANCE.tabListOrg);
        json.addProperty("autoUpdate", INSTANCE.autoUpdate);
        try {
            // The config folder may not exist on first run. A failed write is only logged, and the
            // in-memory values are unchanged.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                Pyka.GSON.toJson(json, writer);
            }
        } catch (IOException error) {
            LOGGER.warn("Failed to save PYKA config to {}", path, error);
        }
    }

    /**
     * Needs the Minecraft client instance, so this cannot run before it exists.
     */
    private static Path configPath() {
        return Minecraft.getInstance().gameDirectory.toPath()
            .resolve("config")
            .resolve("pyka-client.json");
    }
}
