package com.midadex.clean_combos.client.anim;

import com.midadex.clean_combos.combat.Moveset;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingGeometry;
import com.midadex.clean_combos.combat.SwingHand;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import org.jetbrains.annotations.Nullable;

/** The body clip a moveset plays: its keyframes, whether both hands grip, and its own strike window. */
public final class BodyClip {

    private static final TransformType ROTATION = TransformType.ROTATION;
    private static final TransformType POSITION = TransformType.POSITION;

    /** A one-handed slash from the right across to the left, the body turning with it. */
    private static final BodyClip HORIZONTAL = new BodyClip(false, 3, 7, new KeyframeAnimation()
            .keyFrame("body", ROTATION, 1, 0, 0.5f)
            .keyFrame("body", ROTATION, 1, 3, 0.5f)
            .keyFrame("body", ROTATION, 1, 7, -0.5f)
            .keyFrame("rightArm", ROTATION, 0, 0, 0.1f)
            .keyFrame("rightArm", ROTATION, 1, 0, 1.0f)
            .keyFrame("rightArm", ROTATION, 1, 3, 1.0f)
            .keyFrame("rightArm", ROTATION, 1, 7, -1.0f));

    /** A two-handed thrust: both arms draw back, then drive forward. */
    private static final BodyClip THRUST = new BodyClip(true, 4, 7, new KeyframeAnimation()
            .keyFrame("body", ROTATION, 0, 4, 0f)
            .keyFrame("body", ROTATION, 0, 7, 0.2f)
            .keyFrame("rightArm", ROTATION, 0, 0, 0.1f)
            .keyFrame("rightArm", POSITION, 2, 4, 3f)
            .keyFrame("rightArm", POSITION, 2, 7, -4f)
            .keyFrame("leftArm", ROTATION, 0, 0, -0.1f)
            .keyFrame("leftArm", ROTATION, 1, 0, 0.6f)
            .keyFrame("leftArm", POSITION, 2, 4, 1f)
            .keyFrame("leftArm", POSITION, 2, 7, -6f));

    private final boolean twoHanded;
    /** The clip's own strike window, in clip ticks. */
    private final int strikeStart, strikeEnd;
    private final KeyframeAnimation animation;

    private BodyClip(boolean twoHanded, int strikeStart, int strikeEnd, KeyframeAnimation animation) {
        this.twoHanded = twoHanded;
        this.strikeStart = strikeStart;
        this.strikeEnd = strikeEnd;
        this.animation = animation;
    }

    /** The clip of a moveset; null where it has none. */
    public static @Nullable BodyClip forMoveset(Moveset moveset) {
        return switch (moveset) {
            case SWORD -> HORIZONTAL;
            case SPEAR -> THRUST;
            case AXE -> null;
        };
    }

    /** An off-hand swing plays its clip mirrored. */
    public static boolean mirrored(PlannedSwing swing) {
        return swing.hand() == SwingHand.OFF;
    }

    public boolean playsTwoHanded(PlannedSwing swing) {
        return twoHanded;
    }

    public KeyframeAnimation animationFor(PlannedSwing swing) {
        return animation;
    }

    /** The clip tick at a time since the swing began: the swing's strike window mapped onto the clip's. */
    public float attackTick(PlannedSwing swing, float elapsed) {
        int windup = swing.effectiveWindupTicks();
        float start = SwingGeometry.strikeStart(windup);
        float progress = (elapsed - start) / (SwingGeometry.strikeEnd(windup) - start);
        return strikeStart + progress * (strikeEnd - strikeStart);
    }
}
