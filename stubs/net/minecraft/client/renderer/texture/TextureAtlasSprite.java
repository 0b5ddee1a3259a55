// Stand-in for Minecraft 1.21.1's TextureAtlasSprite (stubs/): a sprite's cell in its atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Mth;

public record TextureAtlasSprite(float u0, float v0, float u1, float v1) {
    /** The atlas u at a fraction across the sprite. */
    public float getU(float fraction) {
        return Mth.lerp(fraction, u0, u1);
    }

    public float getV(float fraction) {
        return Mth.lerp(fraction, v0, v1);
    }
}
