// Stand-in for blaze3d's VertexConsumer (stubs/): keeps each vertex's transformed position, colour and
// light instead of writing a GPU buffer; uv, overlay and normal are taken and dropped.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * A concrete class here; in the game, VertexConsumer is an interface that buffer builders
 * implement.
 */
public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    public static final class Vertex {
        public Vector3f position;
        public float red, green, blue, alpha;
        public int light;
    }

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = pose.pose().transformPosition(x, y, z, new Vector3f());
        vertices.add(vertex);
        return this;
    }

    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        Vertex vertex = vertices.get(vertices.size() - 1);
        vertex.red = red;
        vertex.green = green;
        vertex.blue = blue;
        vertex.alpha = alpha;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        return this;
    }

    public VertexConsumer setLight(int light) {
        vertices.get(vertices.size() - 1).light = light;
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        return this;
    }
}
