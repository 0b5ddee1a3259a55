package com.midadex.clean_combos.client.trail;

import com.midadex.clean_combos.combat.Moveset;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingGeometry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Turns a swing's sampled {@link BladePath} into shaded ribbons, one pass at a time.
 *
 * <p>Sweeping swings build a ribbon across the swept arc; thrusts build a blade-shaped
 * ribbon along the strike direction. Each ribbon is drawn as two offset faces, both
 * double-sided.
 */
final class TrailRenderer {

    /** Passes drawn as separate batches, wake first and edge last. */
    enum Pass {
        WAKE, BODY, EDGE;

        /**
         * values() order is the draw order, and ordinal feeds the flat separation and the thrust
         * seed. Reordering the constants changes both layering and shapes.
         */
        static final Pass[] ORDER = values();
    }

    /** Fallback light when there is no level to sample. */
    private static final int FULL_BRIGHT = LightTexture.pack(15, 15);

    /* ===== Resolution ===== */

    /** Columns across the edge band. */
    private static final int EDGE_SEGMENTS = 5;

    /** Lengthwise steps of the sweep ribbon. */
    private static final int SWEEP_SEGMENTS = 32;

    /** Lengthwise steps of a thrust ribbon without barbs. */
    private static final int THRUST_SEGMENTS = 8;

    /** Base inner fraction for sweeping swings. */
    private static final float SWEEP_INNER_FRACTION = 0.14f;

    /** Base inner fraction for horizontal swings. */
    private static final float HORIZONTAL_INNER_FRACTION = 0.5f;

    /** Sweep offset off the blade's flat, before clamping to the reach. */
    private static final float SWEEP_THICKNESS = 0.08f;

    /** Thrust offset off the blade's flat, before clamping to the reach. */
    private static final float THRUST_THICKNESS = 0.06f;

    /** Sweep alpha plateau. */
    private static final float SWEEP_ALPHA = 1.0f;

    /** Thrust alpha plateau. */
    private static final float THRUST_ALPHA = 0.9f;

    /* ===== The three bands, as outwardness b in [0, 1] ===== */

    /** Outer end of the wake band. */
    private static final float WAKE_BAND_END = 0.70f;

    /** Inner start of the body band. */
    private static final float BODY_BAND_START = 0.15f;

    /** Inner start of the edge band. */
    private static final float EDGE_BAND_START = 0.80f;

    /** Where a thrust outline reaches full width, as a lengthwise fraction u (0 at the rear, 1 at the tip). */
    private static final float THRUST_WIDEST = 0.55f;

    /** Position of the first shoulder row within a barb. */
    private static final float BARB_TIP = 0.15f;

    /** How far each pass sits off the blade's flat, as a fraction of the thickness. */
    private static final float WAKE_DEPTH = 0.60f;

    private static final float BODY_DEPTH = 0.80f;
    private static final float EDGE_DEPTH = 1.00f;

    /** Per-pass separation used when the thickness is near zero. */
    private static final float FLAT_SEPARATION = 0.004f;

    private TrailRenderer() {
    }

    /**
     * Draws one pass of one effect. Nothing is drawn if the pass is near-invisible, if the lead
     * has not moved yet, or if there is no ribbon or sprite.
     */
    static void render(TrailEffect effect, Pass pass, PoseStack matrices, MultiBufferSource buffers, float tickDelta) {
        PlannedSwing swing = effect.swing();
        Moveset.PoseFamily family = swing.profile().moveset().poseFamily;
        boolean sweeps = SwingGeometry.sweeps(family);

        // Example: a sweep body at full fade is 1.0 × 1 × 0.65 = 0.65; a thrust wake is 0.9 × 0.45
        // ≈ 0.41.
        float alpha = (sweeps ? SWEEP_ALPHA : THRUST_ALPHA)
                * effect.fade(tickDelta) * passAlpha(pass);
        if (alpha <= 0.01f) {
            return;
        }

        float lead = effect.leadingEdge(tickDelta);
        if (lead <= 0.0001f) {
            return;
        }

        // Drawn length after the visual scale, not the profile range.
        double reach = swing.profile().range() * effect.visualScale();
        BladePath path = BladePath.of(effect, tickDelta, reach);

        Ribbon ribbon = sweeps
                ? buildSweep(effect, pass, path, lead, reach,
                        family == Moveset.PoseFamily.HORIZONTAL ? HORIZONTAL_INNER_FRACTION : SWEEP_INNER_FRACTION)
                : buildThrust(effect, pass, path, swing, lead, reach);
        TextureAtlasSprite sprite = TrailSprite.sprite();
        // The sprite is null when the particle atlas is not an atlas texture, and then the whole
        // pass is skipped.
        if (ribbon == null || sprite == null) {
            return;
        }

        RenderType layer = RenderType.entityTranslucent(TrailSprite.ATLAS);
        int light = sceneLight(path.origin());
        int rgb = passColor(pass, effect.palette());
        // Palette colours are read as 0xRRGGBB. Any high byte is ignored, and alpha comes from the
        // pass.
        Shade shade = new Shade(
                ((rgb >> 16) & 0xFF) / 255f,
                ((rgb >> 8) & 0xFF) / 255f,
                (rgb & 0xFF) / 255f,
                alpha, sprite, light);

        VertexConsumer consumer = buffers.getBuffer(layer);
        PoseStack.Pose entry = matrices.last();
        Vec3 normal = path.normal(lead);
        float thickness = sweeps ? SWEEP_THICKNESS : THRUST_THICKNESS;
        /* Clamped to a sixth of the reach so a short weapon stays thin; a near-zero
         * thickness falls back to a small per-pass separation. */
        float clampedThickness = Math.min(thickness, (float) reach / 6f);
        // Example: a sweep body sits 0.08 × 0.80 = 0.064 off the flat, and with a reach of 0.3 the
        // thrust thickness clamps to 0.05. In the fallback the wake stays on the flat (ordinal 0),
        // the body sits at 0.004 and the edge at 0.008.
        float offset = clampedThickness > 0.001f
                ? clampedThickness * passDepth(pass)
                : FLAT_SEPARATION * pass.ordinal();

        // Two copies, one on each side of the flat. Each is emitted double-sided, and the back
        // copy carries the negated normal.
        emit(consumer, entry, offsetGrid(ribbon, normal, offset), shade, normal);
        emit(consumer, entry, offsetGrid(ribbon, normal, -offset), shade, normal.scale(-1.0));
    }

    private static float passAlpha(Pass pass) {
        return switch (pass) {
            case WAKE -> 0.45f;
            case BODY -> 0.65f;
            case EDGE -> 0.80f;
        };
    }

    private static int passColor(Pass pass, TrailPalette palette) {
        return switch (pass) {
            case WAKE -> palette.trail();
            case BODY -> palette.body();
            case EDGE -> palette.edge();
        };
    }

    /** How far each pass sits off the blade's flat, as a fraction of the thickness. */
    private static float passDepth(Pass pass) {
        return switch (pass) {
            case WAKE -> WAKE_DEPTH;
            case BODY -> BODY_DEPTH;
            case EDGE -> EDGE_DEPTH;
        };
    }

    /** The trail's lightmap, sampled at the path origin. */
    private static int sceneLight(Vec3 origin) {
        ClientLevel world = Minecraft.getInstance().level;
        if (world == null) {
            return FULL_BRIGHT;
        }

        // BlockPos.containing floors the origin to the block it lies in.
        int packed = LevelRenderer.getLightColor(world, BlockPos.containing(origin));

        /* Block light never drops below 7; sky light is kept as sampled. */
        int block = Math.max(LightTexture.block(packed), 7);
        return LightTexture.pack(block, LightTexture.sky(packed));
    }

    /* ===== Grid builder ===== */

    /**
     * Sweep ribbon for the given pass, spanning the path from its start to the leading
     * edge. Null when the inner fraction leaves no width to draw.
     */
    @Nullable
    private static Ribbon buildSweep(TrailEffect effect, Pass pass, BladePath path, float lead, double reach, float innerFraction) {
        float inner = effect.innerFraction(innerFraction);
        // At this inner fraction the ribbon would have no width.
        if (inner >= 0.999f) {
            return null;
        }

        // Tail 0 spans from the start of the path up to the lead.
        Sweep sweep = new Sweep(path, 0f, lead, reach, inner);

        return switch (pass) {
            case WAKE -> buildWake(effect, sweep);
            case BODY -> buildBody(sweep);
            case EDGE -> buildEdge(sweep);
        };
    }

    /**
     * The body: spans the band from {@link #BODY_BAND_START} out to the tip. Odd columns are
     * pulled in at both ends by a small notch, giving the ends a toothed outline.
     */
    private static Ribbon buildBody(Sweep sweep) {
        int rows = SWEEP_SEGMENTS;
        int cols = 10;
        // The notch is 0.08 of the row span, inside the 0 to 0.45 clamp.
        float depth = Mth.clamp(0.08f, 0f, 0.45f);

        Vec3[][] points = new Vec3[rows + 1][cols + 1];
        float[][] alpha = new float[rows + 1][cols + 1];

        for (int col = 0; col <= cols; col++) {
            float a = col / (float) cols;
            float bite = (col & 1) == 1 ? depth : 0f;
            float b = Mth.lerp(a, BODY_BAND_START, 1f);
            // The inner column has alpha 0. Alpha is full from b = 0.60, which is 0.45 past the
            // band start.
            float edgeFade = smoothstep((b - BODY_BAND_START) / 0.45f);

            for (int row = 0; row <= rows; row++) {
                // Odd columns run from u = 0.08 to 0.92, which cuts the teeth at both ends.
                float u = Mth.lerp(row / (float) rows, bite, 1f - bite);
                points[row][col] = sweep.point(u, b);
                // smoothstep(u) makes the tail row fully transparent.
                alpha[row][col] = smoothstep(u) * edgeFade;
            }
        }

        return new Ribbon(points, alpha);
    }

    /** The rim: a thin band from {@link #EDGE_BAND_START} to the tip, brightest toward the lead. */
    private static Ribbon buildEdge(Sweep sweep) {
        int rows = SWEEP_SEGMENTS;
        int cols = EDGE_SEGMENTS;

        Vec3[][] points = new Vec3[rows + 1][cols + 1];
        float[][] alpha = new float[rows + 1][cols + 1];

        for (int col = 0; col <= cols; col++) {
            float a = 1f - col / (float) cols;
            // Example with 5 columns: column 1 sits at 0.36 across the band and column 4 at 0.96.
            float across = 1f - a * a;
            float b = Mth.lerp(across, EDGE_BAND_START, 1f);
            /* Columns bunch toward the outer edge, and fade out steeply toward the inner one. */
            float edgeAlpha = across * across * across;

            for (int row = 0; row <= rows; row++) {
                float u = row / (float) rows;
                points[row][col] = sweep.point(u, b);
                // Along the path, alpha rises as u^1.5 from 0.15 at the tail to 1 at the lead; at
                // u = 0.25 it is about 0.26.
                alpha[row][col] = edgeAlpha * (0.15f + 0.85f * u * (float) Math.sqrt(u));
            }
        }

        return new Ribbon(points, alpha);
    }

    /**
     * The wake: a ragged cloud inside the wake band. Each group of four rows carries a
     * randomly sized spike pushing the inner edge outward, and odd columns get random
     * notches at the trailing end. The randomness is seeded per effect, so the shape is
     * stable across frames.
     */
    private static Ribbon buildWake(TrailEffect effect, Sweep sweep) {
        int spikes = 7;
        float depth = Mth.clamp(0.30f, 0f, 0.6f);
        // 7 groups give 28 rows and 14 columns.
        int rows = spikes * 4;
        int cols = spikes * 2;

        // A fresh source from the same seed each frame. The draw order (lobes, then notches) fixes
        // which value lands where, so adding a draw earlier reshapes every wake.
        RandomSource random = RandomSource.create(effect.seed());

        /* Random spike length per group (0.4-1.0 of the cap), peaking at the middle row. */
        float[] lobe = new float[rows + 1];
        for (int spike = 0; spike < spikes; spike++) {
            // Spike depth lies between 0.12 and 0.30. Rows 4k and the last row keep 0.
            float spikeDepth = depth * (0.4f + 0.6f * random.nextFloat());
            lobe[spike * 4 + 1] = spikeDepth * 0.5f;
            lobe[spike * 4 + 2] = spikeDepth;
            lobe[spike * 4 + 3] = spikeDepth * 0.5f;
        }

        /* Random trailing-end notch on every odd column. */
        float[] notch = new float[cols + 1];
        for (int col = 1; col < cols; col += 2) {
            notch[col] = depth * (0.4f + 0.6f * random.nextFloat());
        }

        Vec3[][] points = new Vec3[rows + 1][cols + 1];
        float[][] alpha = new float[rows + 1][cols + 1];

        for (int row = 0; row <= rows; row++) {
            float lateral = row / (float) rows;
            for (int col = 0; col <= cols; col++) {
                // Rows run along the path: row 0 starts at its column's notch and the last row
                // reaches the lead.
                float near = Mth.lerp(lateral, notch[col], 1f);
                // Column 0 is the inner edge, pushed out by at most 0.30 × 0.70 = 0.21. The last
                // column sits on WAKE_BAND_END.
                float b = Mth.lerp(col / (float) cols, lobe[row] * WAKE_BAND_END, WAKE_BAND_END);

                /* Fades in from the inner side and out over the last 30% of the wake band. */
                float inner = 0.35f + 0.65f * smoothstep(b / 0.35f);
                // The fade ends on WAKE_BAND_END, so the outer column has alpha 0.
                float outer = 1f - smoothstep((b - WAKE_BAND_END * 0.7f) / (WAKE_BAND_END * 0.3f));

                points[row][col] = sweep.point(near, b);
                // pow(near, 0.6) makes the trailing end transparent and brightens quickly toward
                // the lead.
                alpha[row][col] = (float) Math.pow(near, 0.6) * inner * outer;
            }
        }

        return new Ribbon(points, alpha);
    }

    /**
     * Thrust outline width by lengthwise fraction u: swells from 0.3 to full width at
     * {@link #THRUST_WIDEST}, then tapers linearly to a point at the tip.
     */
    private static float thrustOutline(float u) {
        // Example: u = 0 gives 0.30, u = 0.55 gives 1, u = 0.775 gives 0.5, and u = 1 gives 0. The
        // two halves meet at 1.
        if (u <= THRUST_WIDEST) {
            return 0.30f + 0.70f * smoothstep(u / THRUST_WIDEST);
        }
        return Mth.clamp((1f - u) / (1f - THRUST_WIDEST), 0f, 1f);
    }

    private static Ribbon buildThrust(TrailEffect effect, Pass pass, BladePath path, PlannedSwing swing, float lead, double reach) {
        float widthShare = switch (pass) {
            case WAKE -> 1.0f;
            case BODY -> 0.70f;
            case EDGE -> 0.28f;
        };
        boolean flat = pass == Pass.EDGE;

        /* The wake and body are cut into barbs along their length; the edge stays plain. */
        int barbs = switch (pass) {
            case WAKE -> 7;
            case BODY -> 5;
            case EDGE -> 0;
        };
        float barbDepth = switch (pass) {
            case WAKE -> Mth.clamp(0.6f, 0f, 0.85f);
            case BODY -> Mth.clamp(0.24f, 0f, 0.6f);
            case EDGE -> 0f;
        };

        // The per-pass seed keeps pass shapes apart; only the wake draws from it.
        RandomSource random = RandomSource.create(effect.seed() ^ pass.ordinal());

        /* Four rows per barb: the first pulled in by the full barb depth, the rest easing
         * back out to full width. The wake's barb depths are randomised. */
        int rows = barbs > 0 ? barbs * 4 : THRUST_SEGMENTS;
        float[] seg = new float[rows + 1];
        float[] barb = new float[rows + 1];
        if (barbs > 0) {
            // Example for a body barb (depth 0.24): widths are 0.76, 1.0, 0.90 and 0.83 at the
            // four rows, then 0.76 again at the next barb's first row.
            float[] position = {0f, 0.15f, 0.5f, 0.75f};
            for (int b = 0; b < barbs; b++) {
                // Wake barbs take 0.5 to 1 of 0.6, so 0.3 to 0.6.
                float depth = barbDepth * (pass == Pass.WAKE ? 0.5f + 0.5f * random.nextFloat() : 1f);
                for (int p = 0; p < 4; p++) {
                    int row = b * 4 + p;
                    // Each barb spans an equal share of the length; with 5 barbs, barb 1 starts at
                    // 0.2.
                    seg[row] = (b + position[p]) / barbs;
                    float frac = p == 0 ? 1f : (position[p] - BARB_TIP) / 0.85f;
                    barb[row] = 1f - depth * frac;
                }
            }
            // The loop fills rows 0 to rows - 1, so the tip row is set here at full width.
            seg[rows] = 1f;
            barb[rows] = 1f;
        } else {
            for (int row = 0; row <= rows; row++) {
                seg[row] = row / (float) rows;
                barb[row] = 1f;
            }
        }

        /* Only the wake gets random rear-end notches, on odd columns. */
        int cols = pass == Pass.WAKE ? 6 : 4;
        float[] notch = new float[cols + 1];
        if (pass == Pass.WAKE) {
            float bite = Mth.clamp(0.30f, 0f, 0.5f);
            for (int col = 1; col < cols; col += 2) {
                // Notches are 0.12 to 0.30 of the length, on odd columns only.
                notch[col] = bite * (0.4f + 0.6f * random.nextFloat());
            }
        }

        Vec3 across = path.across(lead);
        double coneTan = Math.tan(Math.toRadians(swing.profile().coneHalfAngleDeg()));
        // Uses the unscaled profile range. Example: range 4 gives a lane of 1.0 each side, and
        // with a 30° half angle a centre 1 block out allows 0.577.
        double slotHalfWidth = swing.profile().range() * 0.25;
        float innerFraction = effect.innerFraction(0f);

        Vec3[][] points = new Vec3[rows + 1][cols + 1];
        float[][] alpha = new float[rows + 1][cols + 1];

        for (int row = 0; row <= rows; row++) {
            for (int col = 0; col <= cols; col++) {
                float a = col / (float) cols;
                float u = Mth.lerp(seg[row], notch[col], 1f);
                // t runs from the inner fraction at the rear to 1 at the tip.
                float t = Mth.lerp(u, innerFraction, 1f);
                Vec3 center = path.point(lead, t, reach);

                /* The half-width stays inside both the attack cone and a lane a quarter
                 * of the range to each side. */
                double allowedHalf = Math.min(
                        slotHalfWidth,
                        center.distanceTo(path.origin()) * coneTan);

                double halfWidth = allowedHalf * thrustOutline(u) * barb[row] * widthShare;
                // a = 0 lands at -halfWidth and a = 1 at +halfWidth, centred on the path.
                points[row][col] = center.add(across.scale(halfWidth * (2f * a - 1f)));

                /* Across: the edge pass is a bright centre line; the others stay broad. */
                float acrossAlpha = flat
                        ? (float) Math.pow(1f - Math.abs(2f * a - 1f), 1.5)
                        : 1f - 0.35f * (2f * a - 1f) * (2f * a - 1f);

                /* Along: brighter toward the tip. */
                float alongAlpha = flat ? 0.20f + 0.80f * u * (float) Math.sqrt(u) : 0.25f + 0.75f * smoothstep(u);

                alpha[row][col] = acrossAlpha * alongAlpha;
            }
        }

        return new Ribbon(points, alpha);
    }

    /* ===== Emission ===== */

    /** A grid of ribbon vertices: positions plus per-vertex alpha. */
    private record Ribbon(Vec3[][] points, float[][] alpha) {
    }

    private record Shade(float red, float green, float blue, float alpha, TextureAtlasSprite sprite, int light) {
    }

    /**
     * A sweep's span along the path: row fractions run from {@code tail} to {@code lead},
     * outwardness from the inner edge to the tip.
     */
    private record Sweep(BladePath path, float tail, float lead, double reach, float inner) {
        Vec3 point(float rowFraction, float outwardness) {
            float s = Mth.lerp(rowFraction, tail, lead);
            // Outwardness 0 is this row's inner edge and 1 is the tip.
            float t = Mth.lerp(outwardness, innerAt(rowFraction), 1f);
            return path.point(s, t, reach);
        }

        /** Inner edge at a row: narrow near the tail, widening smoothly toward the lead. */
        private float innerAt(float rowFraction) {
            // Example with inner 0.14: the inner edge is at about 0.87 on the tail row and 0.14 on
            // the lead row.
            float width = Mth.lerp(smoothstep(rowFraction), 0.15f, 1f);
            return 1f - (1f - inner) * Math.max(width, 0.02f);
        }
    }

    /** The ribbon shifted along the normal by the given distance. */
    private static Ribbon offsetGrid(Ribbon ribbon, Vec3 normal, float offset) {
        Vec3[][] source = ribbon.points();
        Vec3[][] shifted = new Vec3[source.length][];
        Vec3 shift = normal.scale(offset);
        for (int row = 0; row < source.length; row++) {
            shifted[row] = new Vec3[source[row].length];
            for (int col = 0; col < source[row].length; col++) {
                shifted[row][col] = source[row][col].add(shift);
            }
        }
        // The alpha array is shared with the source grid, not copied. Nothing writes to it after
        // building.
        return new Ribbon(shifted, ribbon.alpha());
    }

    private static void emit(VertexConsumer consumer, PoseStack.Pose entry, Ribbon ribbon, Shade shade, Vec3 normal) {
        Vec3[][] points = ribbon.points();
        float[][] alpha = ribbon.alpha();
        // Expects a rectangular grid with at least one row, and reads the column count from row 0.
        int rows = points.length - 1;
        int cols = points[0].length - 1;
        float[] window = TrailSprite.WINDOW;
        TextureAtlasSprite sprite = shade.sprite();
        Vec3 back = normal.scale(-1.0);

        for (int row = 0; row < rows; row++) {
            // Rows map to sprite U over window[0]..window[2], and columns to V over
            // window[1]..window[3].
            float u0 = sprite.getU(Mth.lerp(row / (float) rows, window[0], window[2]));
            float u1 = sprite.getU(Mth.lerp((row + 1) / (float) rows, window[0], window[2]));
            for (int col = 0; col < cols; col++) {
                float v0 = sprite.getV(Mth.lerp(col / (float) cols, window[1], window[3]));
                float v1 = sprite.getV(Mth.lerp((col + 1) / (float) cols, window[1], window[3]));

                float a00 = shade.alpha() * alpha[row][col];
                float a10 = shade.alpha() * alpha[row + 1][col];
                float a11 = shade.alpha() * alpha[row + 1][col + 1];
                float a01 = shade.alpha() * alpha[row][col + 1];

                /* Nearly transparent quads are skipped. */
                if (a00 + a01 + a11 + a10 <= 0.004f) {
                    continue;
                }

                Vec3 p00 = points[row][col];
                Vec3 p10 = points[row + 1][col];
                Vec3 p11 = points[row + 1][col + 1];
                Vec3 p01 = points[row][col + 1];

                quad(consumer, entry, shade, normal,
                        p00, u0, v0, a00, p01, u0, v1, a01, p11, u1, v1, a11, p10, u1, v0, a10);
                // Reversed winding with the negated normal, so each cell shows from both sides.
                quad(consumer, entry, shade, back,
                        p10, u1, v0, a10, p11, u1, v1, a11, p01, u0, v1, a01, p00, u0, v0, a00);
            }
        }
    }

    private static void quad(
            VertexConsumer consumer, PoseStack.Pose entry, Shade shade, Vec3 normal,
            Vec3 p0, float us0, float vs0, float a0,
            Vec3 p1, float us1, float vs1, float a1,
            Vec3 p2, float us2, float vs2, float a2,
            Vec3 p3, float us3, float vs3, float a3
    ) {
        vertex(consumer, entry, shade, normal, p0, us0, vs0, a0);
        vertex(consumer, entry, shade, normal, p1, us1, vs1, a1);
        vertex(consumer, entry, shade, normal, p2, us2, vs2, a2);
        vertex(consumer, entry, shade, normal, p3, us3, vs3, a3);
    }

    private static void vertex(
            VertexConsumer consumer, PoseStack.Pose entry, Shade shade, Vec3 normal,
            Vec3 position, float u, float v, float alpha
    ) {
        consumer.addVertex(entry, (float) position.x, (float) position.y, (float) position.z)
                .setColor(shade.red(), shade.green(), shade.blue(), Mth.clamp(alpha, 0f, 1f))
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(shade.light())
                .setNormal(entry, (float) normal.x, (float) normal.y, (float) normal.z);
    }

    /**
     * Clamped first, so inputs outside 0 to 1 saturate; 0.25 gives about 0.156.
     */
    static float smoothstep(float value) {
        value = Mth.clamp(value, 0f, 1f);
        return value * value * (3f - 2f * value);
    }
}
