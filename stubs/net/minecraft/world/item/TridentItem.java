// Stand-in for Minecraft 1.21.1's TridentItem (stubs/).
package net.minecraft.world.item;

public class TridentItem extends Item {
}
