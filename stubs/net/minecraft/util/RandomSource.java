// Stand-in for Minecraft 1.21.1's RandomSource (stubs/): a seeded source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    static RandomSource create(long seed) {
        return new Random(seed)::nextFloat;
    }
}
