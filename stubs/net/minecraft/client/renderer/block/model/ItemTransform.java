// Stand-in for Minecraft 1.21.1's ItemTransform (stubs/): a display's rotation, in degrees.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

public class ItemTransform {
    public final Vector3f rotation;

    public ItemTransform(Vector3f rotation) {
        this.rotation = rotation;
    }
}
