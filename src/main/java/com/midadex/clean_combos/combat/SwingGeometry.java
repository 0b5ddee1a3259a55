package com.midadex.clean_combos.combat;

import net.minecraft.world.phys.Vec3;

/** The shape and timing of a swing. */
public final class SwingGeometry {

    /** Ticks from the start of the strike to its end. */
    private static final int STRIKE_TICKS = 4;

    private SwingGeometry() {
    }

    /** Whether the blade sweeps an arc; a thrust does not. */
    public static boolean sweeps(Moveset.PoseFamily family) {
        return family != Moveset.PoseFamily.THRUST;
    }

    /** The strike's start, in ticks since the swing began: the end of the windup. */
    public static int strikeStart(int windup) {
        return windup;
    }

    public static int strikeEnd(int windup) {
        return windup + STRIKE_TICKS;
    }

    /** Unit axes facing along a view: yaw 0 faces +z, positive pitch looks down, right = forward × up. */
    public record Frame(Vec3 origin, Vec3 forward, Vec3 right, Vec3 up) {

        public static Frame of(Vec3 origin, float yawDeg, float pitchDeg) {
            double yaw = Math.toRadians(yawDeg);
            double pitch = Math.toRadians(pitchDeg);
            Vec3 forward = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
            Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
            return new Frame(origin, forward, right, right.cross(forward));
        }
    }
}
