/*
 * Checks the blade that ClipBlade traces from a body clip, and the sampler behind it. The tests
 * cover when a clip drives the swing, the blade's poses at the strike's start and end, off-hand
 * mirroring, and when the arms swap. The player stands at the origin with yaw 0 and pitch 0, so it
 * faces +z.
 */
package com.midadex.clean_combos.client.anim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.Moveset;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingHand;
import com.midadex.clean_combos.combat.WeaponProfile;
import com.midadex.clean_combos.config.CleanCombosConfig;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClipBladeTest {

    private static final LocalPlayer PLAYER = new LocalPlayer(Vec3.ZERO, 0f, 0f);

    @BeforeEach
    void clipsOn() {
        // CleanCombosConfig.get loads once and returns the same object afterwards, so this write
        // is what ClipBlade and later tests see.
        CleanCombosConfig.get().clipOnlyAnimation = true;
    }

    @Test
    void theClipDrivesOnlyWithTheOptionOnAndAClipForTheMoveset() {
        // BodyClip.forMoveset returns null for AXE, so even with the option on there is no clip to
        // trace.
        assertNull(blade(Items.IRON_AXE, SwingHand.MAIN), "the overhead moveset has no clip");
        assertNotNull(blade(Items.IRON_SWORD, SwingHand.MAIN));
        CleanCombosConfig.get().clipOnlyAnimation = false;
        // The same sword gives null once the option is off, so both the option and a clip are
        // needed.
        assertNull(blade(Items.IRON_SWORD, SwingHand.MAIN));
    }

    @Test
    void theHorizontalClipCarriesTheBladeFromRightToLeft() {
        ClipBlade blade = blade(Items.IRON_SWORD, SwingHand.MAIN);
        // Progress 0 and 1 are the first and last moments of the strike.
        ClipBlade.Pose start = blade.at(0f);
        ClipBlade.Pose end = blade.at(1f);
        for (ClipBlade.Pose pose : new ClipBlade.Pose[]{start, end}) {
            assertTrue(pose.hand().distanceTo(new Vec3(0, 1.40625, 0)) < 1.0, "the hand is within an arm of the neck");
            // In both poses the edge stays perpendicular to the blade, and the blade points mostly
            // ahead.
            assertEquals(0, pose.blade().dot(pose.edge()), 1e-5);
            assertTrue(pose.blade().z > 0.5, "the blade points ahead");
        }
        // Facing +z, the right is -x.
        assertTrue(start.blade().x < -0.3);
        // Across its strike window, ticks 3 to 7, the sword's clip turns the body's y rotation
        // from 0.5 to -0.5 and the right arm's from 1.0 to -1.0. The blade should follow from -x
        // to +x.
        assertTrue(end.blade().x > 0.3);
    }

    @Test
    void anOffHandSwingIsMirrored() {
        // BodyClip.mirrored is true only for SwingHand.OFF. At mid-strike the off-hand position
        // should be the main-hand one reflected across x = 0, with y and z unchanged.
        Vec3 main = blade(Items.IRON_SWORD, SwingHand.MAIN).at(0.5f).hand();
        Vec3 off = blade(Items.IRON_SWORD, SwingHand.OFF).at(0.5f).hand();
        assertEquals(-main.x, off.x, 1e-6);
        assertEquals(main.y, off.y, 1e-6);
        assertEquals(main.z, off.z, 1e-6);
    }

    @Test
    void onlyAMirroredTwoHandedSwingSwapsItsArms() {
        BodyClip thrust = BodyClip.forMoveset(Moveset.SPEAR);
        // The thrust clip is built two-handed and the sword clip is not. A swap therefore needs
        // both a two-handed clip and an off-hand swing.
        assertTrue(ClipBlade.swapsArms(thrust, swing(Items.TRIDENT, SwingHand.OFF)));
        assertFalse(ClipBlade.swapsArms(thrust, swing(Items.TRIDENT, SwingHand.MAIN)));
        assertFalse(ClipBlade.swapsArms(BodyClip.forMoveset(Moveset.SWORD), swing(Items.IRON_SWORD, SwingHand.OFF)));
    }

    @Test
    void theSamplerInterpolatesHoldsTheEndsAndZeroesMissingAxes() {
        KeyframeAnimation clip = new KeyframeAnimation()
                .keyFrame("rightArm", TransformType.ROTATION, 0, 2, 1f)
                .keyFrame("rightArm", TransformType.ROTATION, 0, 6, -1f);
        assertEquals(new Vector3f(1, 0, 0), ClipSampler.sample(clip, "rightArm", TransformType.ROTATION, 0f));
        // Worked through axis: at tick 0 the loop stops on the first frame, so the value is held
        // at 1. At tick 3 it lerps (3-2)/(6-2) = 0.25 of the way from 1 to -1, giving 0.5. At tick
        // 9 it runs past the last frame and holds -1.
        assertEquals(new Vector3f(0.5f, 0, 0), ClipSampler.sample(clip, "rightArm", TransformType.ROTATION, 3f));
        assertEquals(new Vector3f(-1, 0, 0), ClipSampler.sample(clip, "rightArm", TransformType.ROTATION, 9f));
        // POSITION has no keyframes at all, so every axis reads zero.
        assertEquals(new Vector3f(), ClipSampler.sample(clip, "rightArm", TransformType.POSITION, 3f));
    }

    private static PlannedSwing swing(Item weapon, SwingHand hand) {
        ItemStack stack = new ItemStack(weapon);
        // WeaponProfile.of returns null for an item without a profile. The sword, axe and trident
        // used here each have one.
        return new PlannedSwing(WeaponProfile.of(stack), hand, stack);
    }

    private static ClipBlade blade(Item weapon, SwingHand hand) {
        return ClipBlade.of(PLAYER, new AttackSession(swing(weapon, hand)), 0f);
    }
}
