// Stand-in for Minecraft 1.21.1's LocalPlayer (stubs/): the client's own player.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends LivingEntity {
    public LocalPlayer(Vec3 position, float yRot, float xRot) {
        super(position, yRot, xRot);
    }
}
