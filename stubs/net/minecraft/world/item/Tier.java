// Stand-in for Minecraft 1.21.1's Tier (stubs/): a tool material.
package net.minecraft.world.item;

public interface Tier {
}
