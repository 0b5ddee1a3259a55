package com.midadex.clean_combos.client.trail;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Resolves the trail sprite from the particle atlas at runtime. */
final class TrailSprite {

    /**
     * Also used as the render type's texture, so the sprite's UVs point into the bound atlas.
     */
    static final ResourceLocation ATLAS = TextureAtlas.LOCATION_PARTICLES;

    private static final ResourceLocation ID =
            ResourceLocation.withDefaultNamespace("sweep_3");

    /** The sampled window inside the sprite: {u0, v0, u1, v1} in [0, 1]. */
    static final float[] WINDOW = {0.19f, 0.41f, 0.81f, 0.46f};

    private TrailSprite() {
    }

    @Nullable
    static TextureAtlasSprite sprite() {
        AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(ATLAS);
        // Null when the registered texture is not an atlas, and callers then skip drawing.
        return texture instanceof TextureAtlas atlas ? atlas.getSprite(ID) : null;
    }
}
