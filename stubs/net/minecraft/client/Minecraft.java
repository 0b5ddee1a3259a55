// Stand-in for Minecraft 1.21.1's Minecraft (stubs/): the client's single instance, with the level and
// player that the host sets, a texture manager holding the particle atlas, and the item renderer.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;

    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    private Minecraft() {
        // The particle atlas as the game stitches it, reduced to the sweep sprite in one cell.
        textureManager.register(TextureAtlas.LOCATION_PARTICLES, new TextureAtlas(Map.of(
                ResourceLocation.withDefaultNamespace("sweep_3"), new TextureAtlasSprite(0.375f, 0.5f, 0.5f, 0.625f))));
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
