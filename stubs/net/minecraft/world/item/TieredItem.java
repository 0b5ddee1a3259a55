// Stand-in for Minecraft 1.21.1's TieredItem (stubs/): an item made of a tool material.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier) {
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }
}
