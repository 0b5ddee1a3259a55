package com.midadex.clean_combos.combat;

import net.minecraft.world.item.ItemStack;

/** A swing about to be made: the weapon's profile, the hand that swings it and the weapon itself. */
public record PlannedSwing(WeaponProfile profile, SwingHand hand, ItemStack weapon) {

    /** Ticks from the swing's start to its strike. */
    public int effectiveWindupTicks() {
        return profile.windupTicks();
    }
}
