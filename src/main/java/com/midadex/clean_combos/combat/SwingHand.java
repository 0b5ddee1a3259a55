package com.midadex.clean_combos.combat;

/** The hand a swing is made with. */
public enum SwingHand {
    MAIN, OFF
}
