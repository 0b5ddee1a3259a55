// Stand-in for NeoForge 21.1's FMLPaths (stubs/): the config folder, under the folder the game runs in.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
