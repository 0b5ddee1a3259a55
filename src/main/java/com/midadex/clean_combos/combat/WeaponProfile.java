package com.midadex.clean_combos.combat;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

import org.jetbrains.annotations.Nullable;

/** How a weapon swings: its moveset, its range in blocks, its attack cone and its windup in ticks. */
public record WeaponProfile(Moveset moveset, double range, double coneHalfAngleDeg, int windupTicks) {

    private static final WeaponProfile SWORD = new WeaponProfile(Moveset.SWORD, 3.0, 60.0, 3);
    private static final WeaponProfile AXE = new WeaponProfile(Moveset.AXE, 3.0, 35.0, 5);
    /** Longer than the 3.5-block knee, so its trail is drawn shorter than its range. */
    private static final WeaponProfile TRIDENT = new WeaponProfile(Moveset.SPEAR, 5.0, 12.0, 4);

    /** The profile of a held item: swords, axes and the trident have one, anything else none. */
    public static @Nullable WeaponProfile of(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof SwordItem) {
            return SWORD;
        }
        if (item instanceof AxeItem) {
            return AXE;
        }
        return item instanceof TridentItem ? TRIDENT : null;
    }
}
