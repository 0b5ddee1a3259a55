/*
 * Drives the mod through the real event bus. Constructing the client adds its listeners, then the
 * test posts key, tick, render and logout events and inspects the batches the render stages
 * recorded. frameAfter advances a number of client ticks, empties the recorded batches and posts a
 * render event for every stage. The result therefore shows both which stage drew and what it drew.
 */
package com.midadex.clean_combos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midadex.clean_combos.client.trail.TrailEffects;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.Batch;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class CleanCombosClientTest {

    private final LocalPlayer player = new LocalPlayer(Vec3.ZERO, 0f, 0f);
    private final Camera camera = new Camera(player.getEyePosition(0f));

    @Test
    void theAttackKeySwingsTheOffHandWeaponWhoseTrailDrawsOncePerFrameUntilLoggingOut() {
        new CleanCombosClient();
        // Trails are static state, so any left by earlier tests are dropped first.
        TrailEffects.clear();
        Minecraft.getInstance().player = player;
        // A stick has no weapon profile, so the off-hand iron axe is the weapon that swings.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_AXE));

        NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(false));
        // A non-attack press must spawn nothing, so this frame comes back empty.
        assertTrue(frameAfter(7).isEmpty(), "only the attack key swings");

        NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
        // The axe's windup of 5 puts its strike at ticks 5 to 9. Seven ticks plus the 0.5 partial
        // tick is therefore mid-strike, and the trail is fully visible.
        List<Batch> drawn = frameAfter(7);
        // Every stage was posted, so exactly three batches means only AFTER_PARTICLES drew.
        assertEquals(3, drawn.size(), "one render stage draws the three passes");
        assertFalse(drawn.get(1).vertices().isEmpty());

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // After logout, even a frame with no further ticks draws nothing.
        assertTrue(frameAfter(0).isEmpty());
    }

    private List<Batch> frameAfter(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        // Clearing first leaves only this frame's batches to return.
        BufferSource.DRAWN.clear();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            // The partial-tick source returns 0.5 whatever argument it gets.
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera, runsNormally -> 0.5f));
        }
        return List.copyOf(BufferSource.DRAWN);
    }
}
