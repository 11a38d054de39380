/*
 * Polls the mod's key mappings on the client every player tick and turns presses into packets for
 * the server. It also draws the ability charging indicator on top of the in-game GUI each frame.
 */
package net.MitaDex.PathOfTheDivine.Events;

import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityChargingIndicator;
import net.MitaDex.PathOfTheDivine.Network.Ability.CycleAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Character.OpenCharacterMenuPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModKeybindings;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "pathofthedivine", value = Dist.CLIENT)
class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(PlayerTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Player tick events fire for every player the client knows about, so this skips all but
        // the local player. It also skips while no player exists, such as on the title screen.
        if (mc.player == null || event.getEntity() != mc.player) return;

        // consumeClick uses up one queued press per call, so each press sends exactly one packet.
        // Because this is an if and not a loop, extra presses stay queued and are handled on later
        // ticks.
        if (ModKeybindings.OPEN_CHARACTER_MENU.consumeClick()) {
            PacketDistributor.sendToServer(new OpenCharacterMenuPacket());
        }

        boolean modifierHeld = ModKeybindings.ABILITY_MODIFIER.isDown();

        // The press is consumed even when the modifier is up, so a bare Z press sends nothing from
        // here. The 0, 1 and 2 slot numbers match the Z, X and C slot indexes that ModEvents uses
        // when it saves presets.
        if (ModKeybindings.USE_ABILITY_Z.consumeClick()) {
            if (modifierHeld) {
                PacketDistributor.sendToServer(new CycleAbilityPacket(0));
            }
        }

        if (ModKeybindings.USE_ABILITY_X.consumeClick()) {
            if (modifierHeld) {
                PacketDistributor.sendToServer(new CycleAbilityPacket(1));
            }
        }

        if (ModKeybindings.USE_ABILITY_C.consumeClick()) {
            if (modifierHeld) {
                PacketDistributor.sendToServer(new CycleAbilityPacket(2));
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        AbilityChargingIndicator.render(event);
    }
}
