/*
 * Checks that CleanCombosConfig.load reads clipOnlyAnimation from a properties file and reports it
 * false when the file is absent.
 */
package com.midadex.clean_combos.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CleanCombosConfigTest {

    @Test
    void theFileSetsTheOptionAndItIsOffWithoutOne(@TempDir Path folder) throws IOException {
        Path file = Files.writeString(folder.resolve("clean_combos.properties"), "clipOnlyAnimation = true\n");
        assertTrue(CleanCombosConfig.load(file).clipOnlyAnimation);
        // A missing file yields a config with the option off instead of throwing.
        assertFalse(CleanCombosConfig.load(folder.resolve("absent.properties")).clipOnlyAnimation);
    }
}
