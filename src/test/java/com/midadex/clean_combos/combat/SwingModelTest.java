/*
 * Checks two pieces of the swing code. The first is which held items get a weapon profile, and
 * with which pose family. The second is that the aiming frame built from a position, yaw and pitch
 * lines up with Minecraft's world axes.
 */
package com.midadex.clean_combos.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SwingModelTest {

    @Test
    void swordsAxesAndTheTridentHaveAProfileAndNothingElse() {
        assertEquals(Moveset.PoseFamily.HORIZONTAL, WeaponProfile.of(new ItemStack(Items.DIAMOND_SWORD)).moveset().poseFamily);
        assertEquals(Moveset.PoseFamily.OVERHEAD, WeaponProfile.of(new ItemStack(Items.STONE_AXE)).moveset().poseFamily);
        WeaponProfile trident = WeaponProfile.of(new ItemStack(Items.TRIDENT));
        assertEquals(Moveset.PoseFamily.THRUST, trident.moveset().poseFamily);
        // Only a lower bound on the trident's range is asserted, not an exact value.
        assertTrue(trident.range() > 3.5);
        // An item outside the profiled kinds, here a stick, gives null rather than a default
        // profile.
        assertNull(WeaponProfile.of(new ItemStack(Items.STICK)));
    }

    @Test
    void theFrameFacesAlongYawAndPitchInMinecraftsConvention() {
        SwingGeometry.Frame south = SwingGeometry.Frame.of(Vec3.ZERO, 0f, 0f);
        assertClose(new Vec3(0, 0, 1), south.forward());
        // At yaw 0, forward is +z and right is forward crossed with up: (0,0,1)×(0,1,0) =
        // (-1,0,0).
        assertClose(new Vec3(-1, 0, 0), south.right());
        assertClose(new Vec3(0, 1, 0), south.up());

        // Yaw 90 faces -x; pitch 30 looks down.
        SwingGeometry.Frame west = SwingGeometry.Frame.of(Vec3.ZERO, 90f, 30f);
        // This matches forward = (-sin yaw·cos pitch, -sin pitch, cos yaw·cos pitch), so yaw 90
        // and pitch 30 give (-√3/2, -0.5, 0).
        assertClose(new Vec3(-Math.sqrt(3) / 2, -0.5, 0), west.forward());
        assertClose(new Vec3(0, 0, -1), west.right());
        // With pitch tilting the frame, up is not checked against a fixed vector. Instead the test
        // checks that the axes keep the same handedness as at yaw 0 and that up stays unit length.
        assertClose(west.forward().cross(west.up()), west.right());
        assertEquals(1, west.up().dot(west.up()), 1e-9);
    }

    private static void assertClose(Vec3 expected, Vec3 actual) {
        // The comparison allows a distance of 1e-6 because the axes come from float angles through
        // trigonometry; the failure message is built only when the check fails.
        assertTrue(expected.distanceTo(actual) < 1e-6, () -> "expected " + expected + " but was " + actual);
    }
}
