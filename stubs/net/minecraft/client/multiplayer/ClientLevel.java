// Stand-in for Minecraft 1.21.1's ClientLevel (stubs/): a level lit evenly by the sky and block light it holds.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public final int skyLight, blockLight;

    public ClientLevel(int skyLight, int blockLight) {
        this.skyLight = skyLight;
        this.blockLight = blockLight;
    }
}
