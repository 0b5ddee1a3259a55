package com.midadex.clean_combos.combat;

/** A weapon's moveset: one per pose family. */
public enum Moveset {
    SWORD(PoseFamily.HORIZONTAL),
    AXE(PoseFamily.OVERHEAD),
    SPEAR(PoseFamily.THRUST);

    public final PoseFamily poseFamily;

    Moveset(PoseFamily poseFamily) {
        this.poseFamily = poseFamily;
    }

    /** How the blade moves: a side-to-side sweep, a top-to-bottom chop, or a straight thrust. */
    public enum PoseFamily {
        HORIZONTAL, OVERHEAD, THRUST
    }
}
