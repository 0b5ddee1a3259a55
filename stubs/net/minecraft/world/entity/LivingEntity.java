// Stand-in for Minecraft 1.21.1's LivingEntity (stubs/): a body standing still at a position with a
// view rotation, a main arm and two held items. It does not tick.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final Vec3 position;
    private final float yRot, xRot;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    public LivingEntity(Vec3 position, float yRot, float xRot) {
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTick) {
        return position;
    }

    public Vec3 getEyePosition(float partialTick) {
        return position.add(0, getBbHeight() * 0.9, 0);
    }

    public float getBbHeight() {
        return 1.8f;
    }

    public float getViewYRot(float partialTick) {
        return yRot;
    }

    public float getViewXRot(float partialTick) {
        return xRot;
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }
}
