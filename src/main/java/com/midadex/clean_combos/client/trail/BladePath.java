package com.midadex.clean_combos.client.trail;

import com.midadex.clean_combos.client.anim.BodyClip;
import com.midadex.clean_combos.client.anim.ClipBlade;
import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.Moveset;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingGeometry;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Where a trail's blade is at each strike progress: traced from the body clip when {@link ClipBlade}
 * drives the swing, else from the hand mount across the attack cone.
 */
final class BladePath {

    /** The hand mount's grip: out to the lead side and down from the eyes, in blocks. */
    private static final double GRIP_SIDE = 0.35;
    private static final double GRIP_DROP = 0.4;

    /** How far a thrust draws the hand back before driving it forward, as a fraction of the reach. */
    private static final double THRUST_DRAW = 0.3;

    private final SwingGeometry.Frame frame;
    private final @Nullable ClipBlade clip;
    private final Moveset.PoseFamily family;
    private final double halfAngle;
    private final Vec3 grip;
    private final double thrustDraw;

    private BladePath(SwingGeometry.Frame frame, @Nullable ClipBlade clip, PlannedSwing swing, Vec3 grip, double thrustDraw) {
        this.frame = frame;
        this.clip = clip;
        this.family = swing.profile().moveset().poseFamily;
        // A mirrored swing sweeps the cone the other way.
        this.halfAngle = Math.toRadians(swing.profile().coneHalfAngleDeg()) * (BodyClip.mirrored(swing) ? -1 : 1);
        this.grip = grip;
        this.thrustDraw = thrustDraw;
    }

    static BladePath of(TrailEffect effect, float tickDelta, double reach) {
        LivingEntity attacker = effect.attacker();
        AttackSession session = effect.session();
        SwingGeometry.Frame frame = SwingGeometry.Frame.of(attacker.getEyePosition(tickDelta),
                session.facingYaw(attacker, tickDelta), session.facingPitch(attacker, tickDelta));
        double side = ClipBlade.leadIsRight(attacker, session.swing()) ? GRIP_SIDE : -GRIP_SIDE;
        Vec3 grip = frame.origin().add(frame.right().scale(side)).subtract(frame.up().scale(GRIP_DROP));
        return new BladePath(frame, ClipBlade.of(attacker, session, tickDelta), session.swing(), grip, reach * THRUST_DRAW);
    }

    /** The cone's apex, at the attacker's eyes. */
    Vec3 origin() {
        return frame.origin();
    }

    /** The blade at strike progress {@code s}, a fraction {@code t} of the reach out from the hand. */
    Vec3 point(float s, float t, double reach) {
        if (clip != null) {
            ClipBlade.Pose pose = clip.at(s);
            return pose.hand().add(pose.blade().scale(t * reach));
        }
        if (family == Moveset.PoseFamily.THRUST) {
            // The blade points along the facing while the hand drives forward.
            return grip.add(frame.forward().scale((s - 1f) * thrustDraw + t * reach));
        }
        double angle = angle(s);
        return grip.add(frame.forward().scale(Math.cos(angle) * t * reach)
                .add(sweepAxis().scale(Math.sin(angle) * t * reach)));
    }

    /** The normal of the blade's flat. */
    Vec3 normal(float lead) {
        if (clip != null) {
            ClipBlade.Pose pose = clip.at(lead);
            return pose.blade().cross(pose.edge()).normalize();
        }
        return family == Moveset.PoseFamily.OVERHEAD ? frame.right() : frame.up();
    }

    /** The direction the edge faces, across the blade. */
    Vec3 across(float lead) {
        if (clip != null) {
            return clip.at(lead).edge();
        }
        if (family == Moveset.PoseFamily.THRUST) {
            return frame.right();
        }
        double angle = angle(lead);
        // The way the blade moves: the angle falls from +halfAngle to -halfAngle over the strike.
        Vec3 motion = frame.forward().scale(Math.sin(angle)).subtract(sweepAxis().scale(Math.cos(angle)));
        return halfAngle < 0 ? motion.scale(-1) : motion;
    }

    /** The blade's angle off the facing at a progress, toward the sweep axis. */
    private double angle(float s) {
        return halfAngle * (1 - 2 * s);
    }

    /** A horizontal sweep turns toward the right, an overhead chop toward the top. */
    private Vec3 sweepAxis() {
        return family == Moveset.PoseFamily.HORIZONTAL ? frame.right() : frame.up();
    }
}
