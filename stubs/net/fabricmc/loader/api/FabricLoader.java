// Stand-in for Fabric Loader's FabricLoader: the config folder, set by the system property config.dir
// (run/config by default).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("config.dir", "run/config"));
    }
}
