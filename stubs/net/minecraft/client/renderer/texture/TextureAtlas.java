// Stand-in for Minecraft 1.21.1's TextureAtlas (stubs/): stitched sprites, by name.
package net.minecraft.client.renderer.texture;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation LOCATION_PARTICLES =
            ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");

    private final Map<ResourceLocation, TextureAtlasSprite> sprites;

    public TextureAtlas(Map<ResourceLocation, TextureAtlasSprite> sprites) {
        this.sprites = sprites;
    }

    /**
     * An unknown name gives null here; the game's atlas returns its missing-texture sprite.
     */
    public TextureAtlasSprite getSprite(ResourceLocation name) {
        return sprites.get(name);
    }
}
