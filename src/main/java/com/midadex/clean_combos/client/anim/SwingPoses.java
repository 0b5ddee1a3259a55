package com.midadex.clean_combos.client.anim;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Vector3f;

/** How the host holds an item in a hand. */
public final class SwingPoses {

    private SwingPoses() {
    }

    /** The held item model's third-person display for one arm; null where the model has none. */
    public static @Nullable ItemDisplay itemDisplay(ItemStack stack, LivingEntity entity, boolean leftArm) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemTransforms transforms = minecraft.getItemRenderer().getModel(stack, minecraft.level, entity, 0).getTransforms();
        ItemDisplayContext context = leftArm
                ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        if (!transforms.hasTransform(context)) {
            return null;
        }
        Vector3f degrees = transforms.getTransform(context).rotation;
        return new ItemDisplay(new Matrix3f().rotationXYZ((float) Math.toRadians(degrees.x),
                (float) Math.toRadians(degrees.y), (float) Math.toRadians(degrees.z)));
    }

    /** An item display's rotation, applied to the item model before the arm's. */
    public record ItemDisplay(Matrix3f rotation) {
    }
}
