// Stand-in for Minecraft 1.21.1's LevelRenderer (stubs/): only the light lookup that the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

public class LevelRenderer {
    /** The packed light at a block; the stand-in level is lit evenly. */
    public static int getLightColor(ClientLevel level, BlockPos pos) {
        return LightTexture.pack(level.blockLight, level.skyLight);
    }
}
