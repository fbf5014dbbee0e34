package plix.me;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public final class AssetManager {

    /**
     * Absolute and normalized once at class load; every asset path is DIR.resolve of one plain
     * file name.
     */
    private static final Path DIR = FabricLoader.getInstance().getConfigDir()
            .resolve(InstructionsPlix.MOD_ID)
            .resolve("assets")
            .toAbsolutePath()
            .normalize();

    /** Formatos permitidos: solo imágenes. */
    private static final Set<String> ALLOWED_EXTENSIONS = Set.of(".png", ".jpg", ".jpeg");

    private AssetManager() { }

    /**
     * Devuelve los nombres de los archivos de imagen de la carpeta assets/.
     * Crea la carpeta si no existe.
     */
    public static synchronized List<String> listAssetNames() {
        try {
            // Created on every call, so a fresh install lists as empty instead of failing inside
            // Files.list.
            Files.createDirectories(DIR);
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo crear config/instructions-plix/assets/", e);
            return List.of();
        }

        // Files.list keeps a directory handle open until the stream is closed. Only direct
        // children are listed, not subfolders.
        try (Stream<Path> files = Files.list(DIR)) {
            return files
                    .filter(Files::isRegularFile)
                    .map(path -> path.getFileName().toString())
                    .filter(AssetManager::hasAllowedExtension)
                    .sorted()
                    .collect(Collectors.toList());
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo listar config/instructions-plix/assets/", e);
            return List.of();
        }
    }

    /**
     * Lee el archivo {@code name} de la carpeta assets/ y devuelve sus bytes
     * (JPG/PNG). Devuelve {@code null} si no existe o si el nombre intenta
     * salirse de la carpeta (p. ej. {@code ../../algo.txt}).
     */
    public static byte[] readAsset(String name) {
        Path path = resolveSafe(name);
        if (path == null) return null;

        if (!Files.isRegularFile(path)) {
            InstructionsPlix.LOGGER.warn("Asset '{}' no encontrado. Ruta buscada: '{}'. "
                            + "Archivos que el servidor ve ahora mismo en la carpeta: {}",
                    name, path, listAssetNames());
            return null;
        }

        try {
            return Files.readAllBytes(path);
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo leer el asset '" + name + "'", e);
            return null;
        }
    }

    /**
     * Case-insensitive suffix match: "Map.PNG" passes, "map.png.txt" does not.
     */
    private static boolean hasAllowedExtension(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return ALLOWED_EXTENSIONS.stream().anyMatch(lower::endsWith);
    }

    /**
     * Resuelve de la forma más estricta posible: rechaza null/vacío y cualquier
     * nombre que contenga separadores de ruta o '..'. Así nadie puede escaparse
     * de la carpeta assets/.
     *
     * @return la ruta si el nombre es seguro, o {@code null} si no.
     */
    private static Path resolveSafe(String name) {
        if (name == null || name.isBlank()) {
            InstructionsPlix.LOGGER.warn("Se pidió un asset con nombre vacío/null");
            return null;
        }
        // Any "..", even inside a name like "a..png", is rejected. With no separator left, the
        // result is always a direct child of DIR.
        if (name.contains("/") || name.contains("\\") || name.contains("..")) {
            InstructionsPlix.LOGGER.warn("Asset rechazado por contener '/', '\\' o '..': '{}'", name);
            return null;
        }
        return DIR.resolve(name);
    }
}
