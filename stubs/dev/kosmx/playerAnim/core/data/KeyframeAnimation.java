// Stand-in for playerAnimator's KeyframeAnimation (stubs/): per body part and transform, three axes of
// keyframes (x, y, z), each list in the order added.
package dev.kosmx.playerAnim.core.data;

import dev.kosmx.playerAnim.api.TransformType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyframeAnimation {
    public record KeyFrame(int tick, float value) {
    }

    private final Map<String, List<KeyFrame>> channels = new HashMap<>();

    public KeyframeAnimation keyFrame(String part, TransformType type, int axis, int tick, float value) {
        channels.computeIfAbsent(part + type + axis, key -> new ArrayList<>()).add(new KeyFrame(tick, value));
        return this;
    }

    public List<KeyFrame> keyFrames(String part, TransformType type, int axis) {
        return channels.getOrDefault(part + type + axis, List.of());
    }
}
