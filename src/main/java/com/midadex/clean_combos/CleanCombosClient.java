/*
 * Joins the swing trails to the client's event bus. An attack key press builds a planned swing
 * from the first hand holding a weapon with a profile and passes it to TrailEffects to spawn. Each
 * post-tick advances the trails, and the after-particles render stage draws them. Logging out
 * clears them. The listeners are added in the constructor, so nothing runs until the loader has
 * built this class.
 */
package com.midadex.clean_combos;

import com.midadex.clean_combos.client.trail.TrailEffects;
import com.midadex.clean_combos.combat.AttackSession;
import com.midadex.clean_combos.combat.PlannedSwing;
import com.midadex.clean_combos.combat.SwingHand;
import com.midadex.clean_combos.combat.WeaponProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The mod's client side: the loader constructs it, and it joins the swing trails to the game's events. */
@Mod("clean_combos")
public final class CleanCombosClient {

    public CleanCombosClient() {
        // The same event fires for other interaction keys, so only attack presses reach attack.
        NeoForge.EVENT_BUS.addListener(InputEvent.InteractionKeyMappingTriggered.class, event -> {
            if (event.isAttack()) {
                attack(Minecraft.getInstance().player);
            }
        });
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> TrailEffects.tick());
        NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, event -> {
            // The render event is posted once per stage, so drawing in a single stage keeps each
            // trail to one draw per frame.
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
                TrailEffects.render(event.getPoseStack(), event.getCamera(),
                        event.getPartialTick().getGameTimeDeltaPartialTick(false));
            }
        });
        // Trails hold the attacker entity, and the tests show that clearing also empties the
        // material tint cache, so nothing from the world being left carries over.
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, event -> TrailEffects.clear());
    }

    /** Swings the weapon in the main hand, else the one in the off hand, and spawns its trail. */
    private static void attack(LocalPlayer player) {
        // values() lists MAIN_HAND before OFF_HAND, so a main-hand weapon wins. With a stick in
        // the main hand and an iron axe in the off hand, the axe swings from the off hand.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack weapon = player.getItemInHand(hand);
            WeaponProfile profile = WeaponProfile.of(weapon);
            if (profile != null) {
                SwingHand swingHand = hand == InteractionHand.MAIN_HAND ? SwingHand.MAIN : SwingHand.OFF;
                TrailEffects.spawn(player, new AttackSession(new PlannedSwing(profile, swingHand, weapon)));
                // Returning on the first match spawns at most one trail per press, and a press
                // with no weapon in either hand spawns nothing.
                return;
            }
        }
    }
}
