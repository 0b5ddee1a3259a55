/*
 * Runs with the clip option off, so every blade point comes from BladePath's grip and cone. The
 * camera is placed where vertex positions come out relative to the attacker's eyes. Each frame
 * returns three batches, which the tests measure for spread, colour, light, alpha and nearest
 * distance after a chosen number of ticks at partial tick 0.5.
 */
package com.midadex.clean_combos.client.trail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingHand;
import com.midadex.clean_combos.combat.WeaponProfile;
import com.midadex.clean_combos.config.CleanCombosConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer.Vertex;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource.Batch;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Trails through TrailEffects, as the mod drives it: hand-mount paths, seen from the attacker's eyes. */
class TrailEffectsTest {

    private static final Camera CAMERA = new Camera(new Vec3(0, 1.62, 0));

    @BeforeEach
    void reset() {
        TrailEffects.clear();
        // ClipBladeTest switches the shared option on, so it is turned off again here.
        CleanCombosConfig.get().clipOnlyAnimation = false;
        Minecraft.getInstance().level = new ClientLevel(15, 0);
    }

    @Test
    void aSwordSweepsAcrossTheConeAndATridentThrustsAlongTheFacing() {
        spawn(Items.IRON_SWORD, Vec3.ZERO);
        // The sword's windup of 3 puts its strike at ticks 3 to 7. At 5.5 the raw progress before
        // easing is (5.5-3)/4 = 0.625.
        List<Batch> sweep = frameAfter(5);
        assertEquals(3, sweep.size());
        for (Batch pass : sweep) {
            // HORIZONTAL sweeps toward frame.right, which at yaw 0 is (-1, 0, 0), so the 60-degree
            // cone spreads the blade along x.
            assertTrue(extent(pass, 0) > 2.0, "sweeps side to side");
            assertTrue(extent(pass, 1) < 0.3, "in the horizontal plane");
            for (Vertex vertex : pass.vertices()) {
                // At yaw 0 and pitch 0, up = right × forward = (-1,0,0) × (0,0,1) = (0,1,0). The
                // grip therefore sits GRIP_DROP = 0.4 below the eyes, and the sweep adds no
                // height.
                assertEquals(-0.4, vertex.position.y, 0.1, "camera-relative, at the hand");
                assertEquals(LightTexture.pack(7, 15), vertex.light, "lit at the origin, block light at least 7");
            }
        }
        // The third batch is coloured with the iron palette's edge colour.
        assertEquals(MaterialTint.paletteFor(new ItemStack(Items.IRON_SWORD)).edge(), rgb(sweep.get(2).vertices().get(0)));

        TrailEffects.clear();
        spawn(Items.TRIDENT, Vec3.ZERO);
        // The trident's strike spans ticks 4 to 8, so 8.5 is just past its end: fully extended and
        // only starting to fade.
        List<Batch> thrust = frameAfter(8);
        // Thrust points lie on the grip plus a multiple of forward, so x varies only with the
        // ribbon's width.
        assertTrue(extent(thrust.get(1), 0) < 1.0, "narrow across the facing");
        // Range 5 is drawn at 3.5 + 2·ln(1.75) ≈ 4.62 blocks.
        float tip = (float) thrust.get(1).vertices().stream().mapToDouble(vertex -> vertex.position.z).max().orElseThrow();
        // At full progress the draw term (s - 1)·thrustDraw is zero, so the tip's z equals the
        // drawn reach.
        assertEquals(4.62, tip, 0.05);
    }

    @Test
    void anOffHandSweepRunsTheOtherWay() {
        spawn(Items.IRON_SWORD, Vec3.ZERO, SwingHand.OFF);
        // A third of the way through the strike, the lead is still on the left side, +x when facing +z.
        assertTrue(frameAfter(4).get(2).vertices().stream().allMatch(vertex -> vertex.position.x > 0));
    }

    @Test
    void aTrailFadesAndNarrowsAfterItsStrikeAndThenExpires() {
        spawn(Items.IRON_SWORD, Vec3.ZERO);
        // For the sword, with strike end 7 and FADE_TICKS 6, fade at 8.5 is 1 - 1.5/6 = 0.75. At
        // 11.5 it is 1 - 4.5/6 = 0.25. innerFraction lerps from base toward 1 as fade falls, so
        // the inner edge moves outward.
        List<Batch> fading = frameAfter(8);
        List<Batch> later = frameAfter(3);
        assertTrue(maxAlpha(later) < maxAlpha(fading));
        assertTrue(nearest(later.get(1)) > nearest(fading.get(1)) + 0.5, "the inner edge moves out");
        // Age 13 reaches strikeEnd 7 plus FADE_TICKS 6, so isExpired holds and the trail is gone.
        assertTrue(frameAfter(2).isEmpty(), "expired and removed");
    }

    @Test
    void trailsBeyond96BlocksAreNotDrawn() {
        spawn(Items.IRON_SWORD, new Vec3(0, 0, 97));
        List<Batch> far = frameAfter(5);
        assertEquals(3, far.size());
        assertTrue(far.stream().allMatch(pass -> pass.vertices().isEmpty()));
        spawn(Items.IRON_SWORD, new Vec3(0, 0, 95));
        // The trail at 97 is still fading here, so the vertices in every pass come from the trail
        // at 95.
        assertTrue(frameAfter(5).stream().noneMatch(pass -> pass.vertices().isEmpty()));
    }

    @Test
    void tintsComeFromTheMaterialAndStayCachedUntilClear() {
        TrailPalette iron = MaterialTint.paletteFor(new ItemStack(Items.IRON_SWORD));
        assertNotEquals(iron, MaterialTint.paletteFor(new ItemStack(Items.GOLDEN_SWORD)));
        // Neither a stick nor the trident is a TieredItem, so both take DEFAULT. Records compare
        // by value, so the two palettes are equal.
        assertEquals(MaterialTint.paletteFor(new ItemStack(Items.STICK)), MaterialTint.paletteFor(new ItemStack(Items.TRIDENT)));
        // computeIfAbsent returns the instance already cached for the item.
        assertSame(iron, MaterialTint.paletteFor(new ItemStack(Items.IRON_SWORD)));

        spawn(Items.IRON_SWORD, Vec3.ZERO);
        TrailEffects.clear();
        assertTrue(frameAfter(5).isEmpty(), "no trail left");
        // The tests show that clear also empties the tint cache, so a fresh but equal palette is
        // built.
        assertNotSame(iron, MaterialTint.paletteFor(new ItemStack(Items.IRON_SWORD)));
    }

    private static void spawn(Item weapon, Vec3 position) {
        spawn(weapon, position, SwingHand.MAIN);
    }

    private static void spawn(Item weapon, Vec3 position, SwingHand hand) {
        ItemStack stack = new ItemStack(weapon);
        // Yaw 0 and pitch 0 face +z on the level.
        TrailEffects.spawn(new LivingEntity(position, 0f, 0f),
                new AttackSession(new PlannedSwing(WeaponProfile.of(stack), hand, stack)));
    }

    private static List<Batch> frameAfter(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            TrailEffects.tick();
        }
        BufferSource.DRAWN.clear();
        TrailEffects.render(new PoseStack(), CAMERA, 0.5f);
        return List.copyOf(BufferSource.DRAWN);
    }

    private static double extent(Batch pass, int axis) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (Vertex vertex : pass.vertices()) {
            double value = vertex.position.get(axis);
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return max - min;
    }

    /** The distance from the camera to a pass's nearest vertex. */
    private static float nearest(Batch pass) {
        // Vertex positions are relative to the camera, so a vector's length is its distance from
        // it.
        return (float) pass.vertices().stream().mapToDouble(vertex -> vertex.position.length()).min().orElseThrow();
    }

    private static float maxAlpha(List<Batch> frame) {
        float max = 0f;
        for (Batch pass : frame) {
            for (Vertex vertex : pass.vertices()) {
                max = Math.max(max, vertex.alpha);
            }
        }
        return max;
    }

    private static int rgb(Vertex vertex) {
        // Turns the vertex's float channels back into 0xRRGGBB to compare with a palette.
        return Math.round(vertex.red * 255) << 16 | Math.round(vertex.green * 255) << 8 | Math.round(vertex.blue * 255);
    }
}
