package com.midadex.clean_combos.client.anim;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.List;

import net.minecraft.util.Mth;

import org.joml.Vector3f;

/** Reads a clip's tracks at any tick, between and beyond its keyframes. */
public final class ClipSampler {

    private ClipSampler() {
    }

    /**
     * A track's x, y and z at a tick (rotation in radians, position in pixels): linear between
     * keyframes, held at the ends, zero on an axis without keyframes.
     */
    public static Vector3f sample(KeyframeAnimation animation, String track, TransformType type, float tick) {
        return new Vector3f(
                axis(animation.keyFrames(track, type, 0), tick),
                axis(animation.keyFrames(track, type, 1), tick),
                axis(animation.keyFrames(track, type, 2), tick));
    }

    private static float axis(List<KeyframeAnimation.KeyFrame> frames, float tick) {
        if (frames.isEmpty()) {
            return 0f;
        }
        KeyframeAnimation.KeyFrame previous = frames.get(0);
        for (KeyframeAnimation.KeyFrame next : frames) {
            if (tick <= next.tick()) {
                return next == previous ? next.value()
                        : Mth.lerp((tick - previous.tick()) / (next.tick() - previous.tick()), previous.value(), next.value());
            }
            previous = next;
        }
        return previous.value();
    }
}
