// Stand-in for Minecraft 1.21.1's Mth (stubs/): only the members that the mod calls.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
