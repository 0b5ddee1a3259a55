// Stand-in for Minecraft 1.21.1's ItemRenderer (stubs/): the model lookup only. Tools and weapons made of a
// material take the handheld model's third-person display; every other item's model has none.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ItemRenderer {
    /** The handheld display of each hand, the one the mirror of the other. */
    private static final BakedModel HANDHELD = new BakedModel(new ItemTransforms(Map.of(
            ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, new ItemTransform(new Vector3f(0, -90, 55)),
            ItemDisplayContext.THIRD_PERSON_LEFT_HAND, new ItemTransform(new Vector3f(0, 90, -55)))));
    private static final BakedModel PLAIN = new BakedModel(ItemTransforms.NO_TRANSFORMS);

    public BakedModel getModel(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        return stack.getItem() instanceof TieredItem ? HANDHELD : PLAIN;
    }
}
