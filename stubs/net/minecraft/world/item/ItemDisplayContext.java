// Stand-in for Minecraft 1.21.1's ItemDisplayContext (stubs/): the third-person hands only.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND
}
