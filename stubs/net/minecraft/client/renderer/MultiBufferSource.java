// Stand-in for Minecraft 1.21.1's MultiBufferSource (stubs/). The renderer is not rebuilt: instead of
// drawing, the buffer source records each batch that endBatch ends, so a run can print what a frame drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    static BufferSource immediate(ByteBufferBuilder buffer) {
        return new BufferSource();
    }

    /** One ended batch: its render types and all their vertices, in order. */
    record Batch(List<RenderType> types, List<VertexConsumer.Vertex> vertices) {
    }

    class BufferSource implements MultiBufferSource {
        /** Every batch ended so far, on any buffer source; a run reads and clears it. */
        public static final List<Batch> DRAWN = new ArrayList<>();

        private final Map<RenderType, VertexConsumer> pending = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return pending.computeIfAbsent(type, key -> new VertexConsumer());
        }

        public void endBatch() {
            List<VertexConsumer.Vertex> vertices = new ArrayList<>();
            pending.values().forEach(consumer -> vertices.addAll(consumer.vertices));
            DRAWN.add(new Batch(List.copyOf(pending.keySet()), vertices));
            pending.clear();
        }
    }
}
