// Stand-in for Minecraft 1.21.1's ItemTransforms (stubs/): a model's displays, by context.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(Map.of());

    private final Map<ItemDisplayContext, ItemTransform> transforms;

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
        this.transforms = transforms;
    }

    public boolean hasTransform(ItemDisplayContext context) {
        return transforms.containsKey(context);
    }

    /**
     * Gives null for a context without a transform; the game's version returns
     * ItemTransform.NO_TRANSFORM instead.
     */
    public ItemTransform getTransform(ItemDisplayContext context) {
        return transforms.get(context);
    }
}
