/*
 * Keeps instruction screens in an insertion-ordered map keyed by id, backed by a pretty-printed
 * screens.json in the mod's config folder. load fills the map from disk once, while saveScreen and
 * deleteScreen change the map and then rewrite the whole file through save. Each public method is
 * synchronized on the class, so these steps do not interleave.
 */
package plix.me;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import plix.me.data.InstructionScreenData;

public final class InstructionScreenManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve(InstructionsPlix.MOD_ID).resolve("screens.json");

    /**
     * Insertion order is kept, so screens appear in the JSON and in all() in the order first
     * added, and storing an existing id again keeps its place.
     */
    private static final Map<String, InstructionScreenData> SCREENS = new LinkedHashMap<>();
    /**
     * Set before reading, so a later load call returns at once even if the first found no file or
     * failed.
     */
    private static boolean loaded = false;

    private InstructionScreenManager() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        SCREENS.clear();
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            Type type = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
            Map<String, InstructionScreenData> loadedMap = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, which leaves the map empty.
            if (loadedMap != null) {
                SCREENS.putAll(loadedMap);
            }
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo cargar screens.json", e);
        }
    }

    public static synchronized void save() {
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(SCREENS, writer);
            }
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo guardar screens.json", e);
        }
    }

    public static synchronized InstructionScreenData get(String id) {
        return SCREENS.get(id);
    }

    public static synchronized Map<String, InstructionScreenData> all() {
        return SCREENS;
    }

    public static synchronized InstructionScreenData saveScreen(InstructionScreenData data) {
        // A blank or null id marks a new screen; the id is set on the caller's object, so the
        // returned data carries it.
        if (data.id == null || data.id.isBlank()) {
            data.id = generateId();
        }
        SCREENS.put(data.id, data);
        save();
        return data;
    }

    public static synchronized boolean deleteScreen(String id) {
        boolean removed = SCREENS.remove(id) != null;
        // An unknown id returns false without writing the file.
        if (removed) save();
        return removed;
    }

    private static String generateId() {
        String id;
        do {
            // Takes the first eight characters of a random UUID, e.g. "3f2a9c1b", and retries
            // while the map already has that id.
            id = UUID.randomUUID().toString().substring(0, 8);
        } while (SCREENS.containsKey(id));
        return id;
    }
}
