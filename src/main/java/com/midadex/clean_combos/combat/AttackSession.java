package com.midadex.clean_combos.combat;

import net.minecraft.world.entity.LivingEntity;

/** One attack in flight: its planned swing, aimed along the attacker's view. */
public record AttackSession(PlannedSwing swing) {

    public float facingYaw(LivingEntity attacker, float tickDelta) {
        return attacker.getViewYRot(tickDelta);
    }

    public float facingPitch(LivingEntity attacker, float tickDelta) {
        return attacker.getViewXRot(tickDelta);
    }
}
