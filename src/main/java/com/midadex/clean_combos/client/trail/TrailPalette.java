package com.midadex.clean_combos.client.trail;

/** A trail's colours, as 0xRRGGBB: the wake, the body and the edge. */
record TrailPalette(int trail, int body, int edge) {
}
