package com.midadex.clean_combos.client.anim;

import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingGeometry;
import com.midadex.clean_combos.combat.SwingHand;
import com.midadex.clean_combos.config.CleanCombosConfig;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The blade, traced out of the executing clip: the lead arm's pose rooted at the shoulder,
 * under the body's rotation, placed from the neck into the attacker's facing frame.
 */
public final class ClipBlade {

    /** Vanilla's fixed, unanimated hold pitch on the arm, beneath the swing's own rotation. */
    private static final float VANILLA_HOLD_PITCH = (float) -(Math.PI / 10.0);

    private static final double NECK_PIXELS = 24.0;
    /** Model pixels to blocks, and the standard rig height the neck is scaled against. */
    private static final double MODEL_SCALE = 0.05859375;
    private static final double STANDARD_HEIGHT = 1.8;

    /** The two axes of the default long-blade item display, as rig units. */
    private static final Vector3f ITEM_BLADE = new Vector3f(1, 1, 0).normalize();
    /**
     * The edge is perpendicular to the blade in the item's xy plane.
     */
    private static final Vector3f ITEM_EDGE = new Vector3f(-1, 1, 0).normalize();

    private static final Matrix3f DEFAULT_RIGHT_DISPLAY =
            new Matrix3f().rotationXYZ(0f, -(float) Math.PI / 2f, 0.9599311f);
    private static final Matrix3f DEFAULT_LEFT_DISPLAY =
            new Matrix3f().rotationXYZ(0f, (float) Math.PI / 2f, -0.9599311f);

    private final PlannedSwing swing;
    private final BodyClip clip;
    private final KeyframeAnimation animation;
    private final boolean mirror, swapArms, leadIsRight;
    private final Matrix3f display;
    private final Vec3 neck;
    private final SwingGeometry.Frame facingFrame;

    private float cachedProgress = Float.NaN;
    private @Nullable Pose cached;

    private ClipBlade(PlannedSwing swing, BodyClip clip, KeyframeAnimation animation,
                      boolean leadIsRight, Matrix3f display, Vec3 neck,
                      SwingGeometry.Frame facingFrame) {
        this.swing = swing;
        this.clip = clip;
        this.animation = animation;
        this.mirror = BodyClip.mirrored(swing);
        this.swapArms = swapsArms(clip, swing);
        this.leadIsRight = leadIsRight;
        this.display = display;
        this.neck = neck;
        this.facingFrame = facingFrame;
    }

    /** Whether this swing's blade rides the clip rather than the hand mount. */
    public static boolean drives(PlannedSwing swing) {
        return CleanCombosConfig.get().clipOnlyAnimation && BodyClip.forMoveset(swing.profile().moveset()) != null;
    }

    public static boolean leadIsRight(LivingEntity attacker, PlannedSwing swing) {
        boolean mainIsRight = attacker.getMainArm() == HumanoidArm.RIGHT;
        // An off-hand swing leads with the arm opposite the main arm.
        return swing.hand() == SwingHand.OFF ? !mainIsRight : mainIsRight;
    }

    /** A mirrored two-handed swing swaps which arm track carries the weapon. */
    static boolean swapsArms(BodyClip clip, PlannedSwing swing) {
        return BodyClip.mirrored(swing) && clip.playsTwoHanded(swing);
    }

    /** The track gripping the weapon: the executing clip's own hand, by side. */
    static String leadTrack(boolean swapArms) {
        return swapArms ? "leftArm" : "rightArm";
    }

    static String otherTrack(boolean swapArms) {
        return swapArms ? "rightArm" : "leftArm";
    }

    /**
     * The blade axes of a swapped swing: taken from the unreflected right-arm track through the
     * item display, then reflected in x.
     */
    static Vector3f[] mirroredBlade(KeyframeAnimation animation, float tick, Matrix3f display) {
        // Always the right-arm track and never reflected; the x reflection happens afterward, on
        // the blade axes.
        Matrix3f armFrame = armFrame(armTrack(animation, "rightArm", tick, false)[0]);
        Vector3f blade = armFrame.transform(display.transform(new Vector3f(ITEM_BLADE)));
        Vector3f edge = armFrame.transform(display.transform(new Vector3f(ITEM_EDGE)));
        blade.x = -blade.x;
        edge.x = -edge.x;
        return new Vector3f[]{blade, edge};
    }

    /** The arm's rotation about its own shoulder, applied in the model's local frame. */
    private static Matrix3f armFrame(Vector3f clipRotation) {
        // The fixed hold pitch is added to the clip's x rotation before the angles are composed.
        Vector3f rotation = new Vector3f(clipRotation).add(VANILLA_HOLD_PITCH, 0, 0);
        // The clip's Z, Y, X rotation comes first; the fixed X and Y turns then apply in the arm's
        // local frame.
        return new Matrix3f().rotationZYX(rotation.z, rotation.y, rotation.x)
                .rotateX(-(float) Math.PI / 2f).rotateY((float) Math.PI);
    }

    /**
     * One limb track's rotation and position at a tick, reflected across the body's mid-plane
     * when asked.
     */
    static Vector3f[] armTrack(KeyframeAnimation animation, String track, float tick, boolean reflect) {
        Vector3f rotation = ClipSampler.sample(animation, track, TransformType.ROTATION, tick);
        Vector3f position = ClipSampler.sample(animation, track, TransformType.POSITION, tick);
        if (reflect) {
            // Reflecting across the mid-plane negates the y and z rotations and only the x
            // position.
            rotation.set(rotation.x, -rotation.y, -rotation.z);
            position.set(-position.x, position.y, position.z);
        }
        return new Vector3f[]{rotation, position};
    }

    /** The driver for this swing, or null when the hand mount keeps rendering. */
    public static @Nullable ClipBlade of(LivingEntity attacker, AttackSession session, float tickDelta) {
        PlannedSwing swing = session.swing();
        if (!drives(swing)) return null;
        BodyClip clip = BodyClip.forMoveset(swing.profile().moveset());
        // The clip may have no animation for this swing, and then the hand mount keeps rendering.
        KeyframeAnimation animation = clip != null ? clip.animationFor(swing) : null;
        if (animation == null) return null;

        boolean leadIsRight = leadIsRight(attacker, swing);

        // The last argument is true for a left lead arm.
        SwingPoses.ItemDisplay itemDisplay = SwingPoses.itemDisplay(swing.weapon(), attacker, !leadIsRight);
        // Without an item display, the default long-blade display for the lead side is used; the
        // two defaults mirror each other.
        Matrix3f display = itemDisplay != null ? itemDisplay.rotation()
                : leadIsRight ? DEFAULT_RIGHT_DISPLAY : DEFAULT_LEFT_DISPLAY;

        // At the standard 1.8 height, 24 × 0.05859375 = 1.40625 blocks; a 0.9-tall attacker gets
        // 0.703125.
        double neckHeight = NECK_PIXELS * MODEL_SCALE * attacker.getBbHeight() / STANDARD_HEIGHT;
        Vec3 neck = attacker.getPosition(tickDelta).add(0, neckHeight, 0);
        SwingGeometry.Frame facingFrame = SwingGeometry.Frame.of(
                neck, session.facingYaw(attacker, tickDelta), session.facingPitch(attacker, tickDelta));

        return new ClipBlade(swing, clip, animation, leadIsRight, display, neck, facingFrame);
    }

    /** The hand's world position and the blade's and edge's unit directions. */
    public record Pose(Vec3 hand, Vec3 blade, Vec3 edge) {
    }

    /** The blade at a strike progress; the last result is cached per progress. */
    public Pose at(float progress) {
        // The exact float compare is intended: the first call always computes, because cached is
        // null and NaN never equals any progress.
        if (cached != null && progress == cachedProgress) return cached;

        float tick = clip.attackTick(swing, elapsedAt(progress));

        Vector3f bodyRotation = ClipSampler.sample(animation, "body", TransformType.ROTATION, tick);
        // The body is reflected the same way as armTrack, so the body and arm stay consistent when
        // mirrored.
        if (mirror) bodyRotation.set(bodyRotation.x, -bodyRotation.y, -bodyRotation.z);
        Quaternionf body = new Quaternionf()
                .rotateZ(bodyRotation.z).rotateY(bodyRotation.y).rotateX(bodyRotation.x);

        Vector3f[] arm = armTrack(animation, leadTrack(swapArms), tick, mirror);
        Matrix3f armFrame = armFrame(arm[0]);
        // The shoulder sits 5 pixels to the lead side and 2 up, shifted by the track's own
        // position.
        Vector3f shoulder = new Vector3f(leadIsRight ? -5f : 5f, 2f, 0f).add(arm[1]);
        Vector3f hand = armFrame.transform(new Vector3f(leadIsRight ? 1f : -1f, 2f, -10f)).add(shoulder);

        Vector3f blade;
        Vector3f edge;
        // A swapped swing must not use the lead frame for its blade; mirroredBlade derives it from
        // the right arm instead.
        if (swapArms) {
            Vector3f[] mirrored = mirroredBlade(animation, tick, display);
            blade = mirrored[0];
            edge = mirrored[1];
        } else {
            blade = armFrame.transform(display.transform(new Vector3f(ITEM_BLADE)));
            edge = armFrame.transform(display.transform(new Vector3f(ITEM_EDGE)));
        }

        // Only the hand is scaled from pixels to blocks and offset from the neck; blade and edge
        // are directions and are only normalized.
        Vec3 handWorld = neck.add(toWorld(hand, body).scale(MODEL_SCALE));
        cached = new Pose(handWorld,
                toWorld(blade, body).normalize(), toWorld(edge, body).normalize());
        // cachedProgress is set after the cache, so both describe the same pose.
        cachedProgress = progress;
        return cached;
    }

    /**
     * A model-space vector, flipped in x and y into the rig's frame and turned by the body
     * rotation, expressed along the facing frame's world axes.
     */
    private Vec3 toWorld(Vector3f model, Quaternionf body) {
        Vector3f local = body.transform(new Vector3f(-model.x, -model.y, model.z));
        // In the rig, −z is forward, x is right and y is up.
        double forward = -local.z, right = local.x, up = local.y;
        return facingFrame.forward().scale(forward)
                .add(facingFrame.right().scale(right))
                .add(facingFrame.up().scale(up));
    }

    /**
     * Swing progress to elapsed time within the strike window, through the inverse of a
     * smoothstep ease.
     */
    private float elapsedAt(float progress) {
        int windup = swing.effectiveWindupTicks();
        float start = SwingGeometry.strikeStart(windup);
        float end = SwingGeometry.strikeEnd(windup);
        // Clamped so that asin receives 1 − 2p within [−1, 1]; outside that range it returns NaN.
        float p = Mth.clamp(progress, 0f, 1f);
        // Inverts smoothstep 3u² − 2u³ = p in closed form: p = 0 gives u = 0, p = 0.5 gives
        // asin(0) = 0 so u = 0.5, and p = 1 gives 0.5 − sin(−π/6) = 1.
        float u = 0.5f - (float) Math.sin(Math.asin(1f - 2f * p) / 3.0);
        return start + u * (end - start);
    }
}
