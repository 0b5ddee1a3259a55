package com.midadex.clean_combos.client.trail;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;

/** Trail colours from a weapon's material, cached per item. */
final class MaterialTint {

    /** Each material's base colour; anything else takes the plain default. */
    private static final Map<Tier, Integer> MATERIALS = Map.of(
            Tiers.WOOD, 0x9C7146,
            Tiers.STONE, 0x8C8C8C,
            Tiers.IRON, 0xC4CDD6,
            Tiers.GOLD, 0xF2C94C,
            Tiers.DIAMOND, 0x4DE0D8,
            Tiers.NETHERITE, 0x6B5A5E);
    private static final int DEFAULT = 0xD0DCE8;

    private static final Map<Item, TrailPalette> CACHE = new HashMap<>();

    private MaterialTint() {
    }

    static TrailPalette paletteFor(ItemStack weapon) {
        return CACHE.computeIfAbsent(weapon.getItem(), item -> {
            int base = item instanceof TieredItem tiered ? MATERIALS.getOrDefault(tiered.getTier(), DEFAULT) : DEFAULT;
            // The wake is a darker shade of the material, the edge a lighter one.
            return new TrailPalette(mix(base, 0x000000, 0.35f), base, mix(base, 0xFFFFFF, 0.6f));
        });
    }

    static void invalidate() {
        CACHE.clear();
    }

    private static int mix(int rgb, int toward, float amount) {
        int mixed = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int from = rgb >> shift & 0xFF;
            mixed |= Math.round(from + amount * ((toward >> shift & 0xFF) - from)) << shift;
        }
        return mixed;
    }
}
