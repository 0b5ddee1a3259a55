// Stand-in for Minecraft 1.21.1's SwordItem (stubs/).
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier) {
        super(tier);
    }
}
