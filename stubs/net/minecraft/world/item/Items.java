// Stand-in for Minecraft 1.21.1's Items (stubs/): the items that the mod's lookups and the example use.
package net.minecraft.world.item;

/**
 * Only these fields exist here, so the host's reflective lookup of any other item name throws
 * NoSuchFieldException.
 */
public class Items {
    public static final Item AIR = new Item();
    public static final Item STICK = new Item();
    public static final Item TRIDENT = new TridentItem();
    public static final Item WOODEN_SWORD = new SwordItem(Tiers.WOOD);
    public static final Item STONE_SWORD = new SwordItem(Tiers.STONE);
    public static final Item IRON_SWORD = new SwordItem(Tiers.IRON);
    public static final Item GOLDEN_SWORD = new SwordItem(Tiers.GOLD);
    public static final Item DIAMOND_SWORD = new SwordItem(Tiers.DIAMOND);
    public static final Item NETHERITE_SWORD = new SwordItem(Tiers.NETHERITE);
    public static final Item WOODEN_AXE = new AxeItem(Tiers.WOOD);
    public static final Item STONE_AXE = new AxeItem(Tiers.STONE);
    public static final Item IRON_AXE = new AxeItem(Tiers.IRON);
    public static final Item GOLDEN_AXE = new AxeItem(Tiers.GOLD);
    public static final Item DIAMOND_AXE = new AxeItem(Tiers.DIAMOND);
    public static final Item NETHERITE_AXE = new AxeItem(Tiers.NETHERITE);
}
