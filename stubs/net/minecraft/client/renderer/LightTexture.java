// Stand-in for Minecraft 1.21.1's LightTexture (stubs/): block and sky light, 0 to 15 each, packed in one int.
package net.minecraft.client.renderer;

public class LightTexture {
    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int block(int packed) {
        return packed >> 4 & 0xF;
    }

    public static int sky(int packed) {
        return packed >> 20 & 0xF;
    }
}
