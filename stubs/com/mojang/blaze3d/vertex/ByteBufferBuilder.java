// Stand-in for blaze3d's ByteBufferBuilder (stubs/): the stand-in buffer source keeps its own vertices.
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder {
    public ByteBufferBuilder(int capacity) {
    }
}
