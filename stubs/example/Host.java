// The example (stubs/): plays the host's part so the mod runs outside the game. It sets up a level, a
// local player and a camera, constructs the @Mod class as the loader would, then for each item named on
// the command line ("off:" puts it in the off hand) posts the attack key, a client tick and the render
// stages frame after frame until no trail is left, and prints what each pass of each frame drew.
package example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.Batch;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Host {
    private static final String MOD_CLASS = "com.midadex.clean_combos.CleanCombosClient";

    public static void main(String[] args) throws ReflectiveOperationException {
        // The game ships a logging backend for the event bus; the example gives it log4j's simple one.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(15, 0);
        LocalPlayer player = new LocalPlayer(Vec3.ZERO, 0f, 0f);
        minecraft.player = player;
        Camera camera = new Camera(player.getEyePosition(0f));

        Class<?> modClass = Class.forName(MOD_CLASS);
        System.out.println("loading mod " + modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();

        for (String arg : args) {
            boolean offHand = arg.startsWith("off:");
            String name = offHand ? arg.substring(4) : arg;
            ItemStack stack = new ItemStack((Item) Items.class.getField(name.toUpperCase(Locale.ROOT)).get(null));
            player.setItemInHand(InteractionHand.MAIN_HAND, offHand ? ItemStack.EMPTY : stack);
            player.setItemInHand(InteractionHand.OFF_HAND, offHand ? stack : ItemStack.EMPTY);
            System.out.println("== attack with " + name + (offHand ? " in the off hand" : ""));
            NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
            for (int frame = 1; frame(camera); frame++) {
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                System.out.println("frame " + frame);
                for (int pass = 0; pass < BufferSource.DRAWN.size(); pass++) {
                    System.out.println("  pass " + (pass + 1) + ": " + describe(BufferSource.DRAWN.get(pass)));
                }
            }
            System.out.println("no trail left");
        }
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("logged out; a frame now draws " + (frame(camera) ? "a trail" : "nothing"));
    }

    /** Posts every render stage of one frame; whether anything was drawn. */
    private static boolean frame(Camera camera) {
        BufferSource.DRAWN.clear();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera, runsNormally -> 0.5f));
        }
        return !BufferSource.DRAWN.isEmpty();
    }

    private static String describe(Batch batch) {
        List<VertexConsumer.Vertex> vertices = batch.vertices();
        if (vertices.isEmpty()) {
            return "nothing";
        }
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (VertexConsumer.Vertex vertex : vertices) {
            float[] values = {vertex.position.x, vertex.position.y, vertex.position.z, vertex.alpha};
            for (int i = 0; i < 4; i++) {
                min[i] = Math.min(min[i], values[i]);
                max[i] = Math.max(max[i], values[i]);
            }
        }
        VertexConsumer.Vertex first = vertices.get(0);
        return String.format(Locale.ROOT,
                "%d vertices, colour #%02X%02X%02X, alpha %.2f..%.2f, x %.2f..%.2f y %.2f..%.2f z %.2f..%.2f",
                vertices.size(), Math.round(first.red * 255), Math.round(first.green * 255), Math.round(first.blue * 255),
                min[3], max[3], min[0], max[0], min[1], max[1], min[2], max[2]);
    }
}
