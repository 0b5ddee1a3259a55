package com.midadex.clean_combos.client.trail;

import com.midadex.clean_combos.combat.AttackSession;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Owns every in-flight {@link TrailEffect} and renders them all in batched passes. */
public final class TrailEffects {

    /**
     * Unsynchronised; spawn, tick, render and clear all touch it, so they must run on one thread.
     */
    private static final List<TrailEffect> ACTIVE = new ArrayList<>();

    /** Shared buffers for the batched trail passes. */
    private static final MultiBufferSource.BufferSource BUFFERS =
            MultiBufferSource.immediate(new ByteBufferBuilder(1 << 18));

    /** Trails whose attacker is further than this from the camera are not emitted. */
    private static final double RENDER_DISTANCE = 96.0;

    private TrailEffects() {}

    /**
     * Palette, visual scale and seed are fixed here for the effect's life. The seed keeps each
     * trail's random cuts the same from frame to frame.
     */
    public static void spawn(LivingEntity attacker, AttackSession session) {
        ACTIVE.add(new TrailEffect(
                session,
                attacker,
                MaterialTint.paletteFor(session.swing().weapon()),
                visualScale(session.swing().profile().range()),
                ThreadLocalRandom.current().nextInt()));
    }

    /**
     * Scale applied to the drawn length of a swing. Ranges up to the knee draw at full length;
     * longer ranges are pulled in along a damped log curve, so the drawn length keeps growing
     * with the range but ever more slowly. Never above 1.
     */
    private static float visualScale(double realRange) {
        final double minimum = 3.5;
        final double softness = 2.0;
        if (realRange <= minimum || realRange <= 0.0001) {
            return 1.0f;
        }
        // Example: range 10 gives 3.5 + 2·ln(4.25) ≈ 6.39, a scale of about 0.64. Range 5.5 gives
        // about 4.89, a scale of about 0.89.
        double displayed = minimum + softness * Math.log1p((realRange - minimum) / softness);
        return (float) Math.min(1.0, displayed / realRange);
    }

    public static void tick() {
        // Removing through the iterator avoids a ConcurrentModificationException. Each effect
        // ticks before its expiry is checked.
        Iterator<TrailEffect> it = ACTIVE.iterator();
        while (it.hasNext()) {
            TrailEffect effect = it.next();
            effect.tick();
            if (effect.isExpired()) {
                it.remove();
            }
        }
    }

    public static void render(PoseStack matrices, Camera camera, float tickDelta) {
        if (ACTIVE.isEmpty()) {
            return;
        }

        Vec3 cameraPos = camera.getPosition();
        matrices.pushPose();
        // Trail points are in world space; this makes them camera-relative, and popPose undoes it.
        matrices.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        double distanceSq = RENDER_DISTANCE * RENDER_DISTANCE;
        // Filtered once, so all three passes draw the same set.
        List<TrailEffect> visible = new ArrayList<>(ACTIVE.size());
        for (TrailEffect effect : ACTIVE) {
            if (effect.attacker().position().distanceToSqr(cameraPos) <= distanceSq) {
                visible.add(effect);
            }
        }

        /* Pass-major order: each pass is its own batched draw, so every wake is drawn
         * before any body, and every body before any edge. */
        for (TrailRenderer.Pass pass : TrailRenderer.Pass.ORDER) {
            for (TrailEffect effect : visible) {
                TrailRenderer.render(effect, pass, matrices, BUFFERS, tickDelta);
            }
            // Flushing after each pass is what layers every wake under every body and every body
            // under every edge.
            BUFFERS.endBatch();
        }

        matrices.popPose();
    }

    public static void clear() {
        ACTIVE.clear();
        // Cached tints are dropped along with the effects.
        MaterialTint.invalidate();
    }
}
