package com.midadex.clean_combos.client.trail;

import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingGeometry;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** One swing's trail: its lead edge runs over the strike, then it fades out and expires. */
final class TrailEffect {

    /** Ticks the trail takes to fade once the strike has ended. */
    private static final int FADE_TICKS = 6;

    private final AttackSession session;
    private final LivingEntity attacker;
    private final TrailPalette palette;
    private final float visualScale;
    private final int seed;
    /** Ticks since the swing began. */
    private int age;

    TrailEffect(AttackSession session, LivingEntity attacker, TrailPalette palette, float visualScale, int seed) {
        this.session = session;
        this.attacker = attacker;
        this.palette = palette;
        this.visualScale = visualScale;
        this.seed = seed;
    }

    void tick() {
        age++;
    }

    boolean isExpired() {
        return age >= strikeEnd() + FADE_TICKS;
    }

    /** Strike progress in [0, 1], eased by smoothstep; ClipBlade.elapsedAt inverts exactly this. */
    float leadingEdge(float tickDelta) {
        float start = SwingGeometry.strikeStart(swing().effectiveWindupTicks());
        return TrailRenderer.smoothstep((age + tickDelta - start) / (strikeEnd() - start));
    }

    /** 1 through the strike, then falling to 0 by the time the effect expires. */
    float fade(float tickDelta) {
        return 1f - Mth.clamp((age + tickDelta - strikeEnd()) / FADE_TICKS, 0f, 1f);
    }

    /** The ribbon's inner edge: {@code base} at full fade, rising to 1 as the trail fades. */
    float innerFraction(float base) {
        return Mth.lerp(fade(0f), 1f, base);
    }

    private int strikeEnd() {
        return SwingGeometry.strikeEnd(swing().effectiveWindupTicks());
    }

    AttackSession session() {
        return session;
    }

    PlannedSwing swing() {
        return session.swing();
    }

    LivingEntity attacker() {
        return attacker;
    }

    TrailPalette palette() {
        return palette;
    }

    float visualScale() {
        return visualScale;
    }

    int seed() {
        return seed;
    }
}
