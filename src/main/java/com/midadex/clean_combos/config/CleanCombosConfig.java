package com.midadex.clean_combos.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

import org.jetbrains.annotations.Nullable;

/** The client's options, read once from clean_combos.properties in the loader's config folder. */
public final class CleanCombosConfig {

    private static @Nullable CleanCombosConfig instance;

    /** When on, a swing whose moveset has a body clip traces its blade from the clip. Off by default. */
    public boolean clipOnlyAnimation;

    public static CleanCombosConfig get() {
        if (instance == null) {
            instance = load(FMLPaths.CONFIGDIR.get().resolve("clean_combos.properties"));
        }
        return instance;
    }

    /** The options in a file; the defaults where the file or a key is absent. */
    static CleanCombosConfig load(Path file) {
        Properties properties = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        CleanCombosConfig config = new CleanCombosConfig();
        config.clipOnlyAnimation = Boolean.parseBoolean(properties.getProperty("clipOnlyAnimation", "false"));
        return config;
    }
}
