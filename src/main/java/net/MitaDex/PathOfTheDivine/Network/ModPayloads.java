/*
 * Binds every custom payload of the mod to its wire codec and handler during NeoForge's payload
 * registration event. Eight types are registered as server-to-client with playToClient and ten as
 * client-to-server with playToServer. Each registration pairs a payload's TYPE id with its
 * STREAM_CODEC, so a type that is never listed here cannot be sent or received. The direction
 * chosen decides which side may send the packet and which side runs its handle method.
 */
package net.MitaDex.PathOfTheDivine.Network;

import net.MitaDex.PathOfTheDivine.Network.Ability.AssignAbilityGroupPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.CycleAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.PerformRitualPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.ReleaseChargeAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.RequestAbilityDataPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.StartChargeAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.SyncAbilityDataPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.SyncAbilityManagementPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.SyncChargeStatePacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.ToggleAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.UseAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Character.CharacterMenuProvider;
import net.MitaDex.PathOfTheDivine.Network.Character.OpenCharacterMenuPacket;
import net.MitaDex.PathOfTheDivine.Network.Data.SyncBeyonderDataPacket;
import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncLuckPacket;
import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncSanityPacket;
import net.MitaDex.PathOfTheDivine.Network.Potions.OpenPotionRecipePacket;
import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPayloads {

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both sides register under this version string, which NeoForge compares between client
        // and server. Any change to a codec's byte layout should come with a new string so that
        // mismatched sides are detected when they connect.
        final PayloadRegistrar registrar = event.registrar("1");

        // ========== CHARGE STATE ==========
        registrar.playToClient(
                SyncChargeStatePacket.TYPE,
                SyncChargeStatePacket.STREAM_CODEC,
                (packet, context) -> SyncChargeStatePacket.handle(packet, context)
        );

        // ========== SPIRITUALITY ==========
        registrar.playToClient(
                SyncSpiritualityPayload.TYPE,
                SyncSpiritualityPayload.STREAM_CODEC,
                (packet, context) -> SyncSpiritualityPayload.handle(packet, context)
        );
        // ========== Beyonder Data ==========
        registrar.playToClient(
                SyncBeyonderDataPacket.TYPE,
                SyncBeyonderDataPacket.STREAM_CODEC,
                (packet, context) -> SyncBeyonderDataPacket.handle(packet, context)
        );

        // ========== Potion Recipe ==========
        registrar.playToClient(OpenPotionRecipePacket.TYPE,
                OpenPotionRecipePacket.STREAM_CODEC,
                (packet, context) -> OpenPotionRecipePacket.handle(packet, context)
        );
        // The ritual choice is sent as an enum ordinal, so reordering RitualType changes what an
        // already-encoded value means on the other side.
        registrar.playToServer(
                PerformRitualPacket.TYPE,
                PerformRitualPacket.STREAM_CODEC,
                (packet, context) -> PerformRitualPacket.handle(packet, context)
        );
        // This one and the following registration are the server's replies that carry ability
        // state to the client. They are the counterparts of the server-bound ability packets
        // below.
        registrar.playToClient(
                SyncAbilityDataPacket.TYPE,
                SyncAbilityDataPacket.STREAM_CODEC,
                (packet, ctx) -> SyncAbilityDataPacket.handle(packet, ctx)
        );
        registrar.playToClient(
                SyncAbilityManagementPacket.TYPE,
                SyncAbilityManagementPacket.STREAM_CODEC,
                (packet, ctx) -> SyncAbilityManagementPacket.handle(packet, ctx)
        );
        // Requests for menus go to the server, because container menus are opened there and then
        // mirrored to the client.
        registrar.playToServer(
                OpenCharacterMenuPacket.TYPE,
                OpenCharacterMenuPacket.STREAM_CODEC,
                (packet, ctx) -> OpenCharacterMenuPacket.handle(packet, ctx)
        );
        // This payload type is nested inside CharacterMenuProvider rather than placed in its own
        // file, so its id and codec are referenced through that class.
        registrar.playToServer(
                CharacterMenuProvider.OpenAbilityManagementPacket.TYPE,
                CharacterMenuProvider.OpenAbilityManagementPacket.STREAM_CODEC,
                (packet, ctx) -> CharacterMenuProvider.OpenAbilityManagementPacket.handle(packet, ctx)
        );
        // From here on, the server-bound ability actions each change server-side ability data.
        // Several of them call AbilityRegistry.syncAbilities afterwards, which goes back to the
        // client via the payloads registered above.
        registrar.playToServer(
                UseAbilityPacket.TYPE,
                UseAbilityPacket.STREAM_CODEC,
                (packet, ctx) -> UseAbilityPacket.handle(packet, ctx)
        );
        // Slot values here and in AssignAbilityGroupPacket pass through SlotUtils.validateSlot
        // while being decoded, before the handler runs.
        registrar.playToServer(
                CycleAbilityPacket.TYPE,
                CycleAbilityPacket.STREAM_CODEC,
                (packet, ctx) -> CycleAbilityPacket.handle(packet, ctx)
        );
        registrar.playToServer(
                RequestAbilityDataPacket.TYPE,
                RequestAbilityDataPacket.STREAM_CODEC,
                (packet, ctx) -> RequestAbilityDataPacket.handle(packet, ctx)
        );
        registrar.playToServer(
                AssignAbilityGroupPacket.TYPE,
                AssignAbilityGroupPacket.STREAM_CODEC,
                (packet, ctx) -> AssignAbilityGroupPacket.handle(packet, ctx)
        );
        // Charge start and release are separate payloads, and SyncChargeStatePacket at the top is
        // the server-to-client channel for that state.
        registrar.playToServer(
                StartChargeAbilityPacket.TYPE,
                StartChargeAbilityPacket.STREAM_CODEC,
                (packet, ctx) -> StartChargeAbilityPacket.handle(packet, ctx)
        );
        registrar.playToServer(
                ReleaseChargeAbilityPacket.TYPE,
                ReleaseChargeAbilityPacket.STREAM_CODEC,
                (packet, ctx) -> ReleaseChargeAbilityPacket.handle(packet, ctx)
        );
        registrar.playToServer(
                ToggleAbilityPacket.TYPE,
                ToggleAbilityPacket.STREAM_CODEC,
                (packet, ctx) -> ToggleAbilityPacket.handle(packet, ctx)
        );
        // The last two registrations pass method references instead of lambdas. Both forms behave
        // the same.
        registrar.playToClient(
                SyncSanityPacket.TYPE,
                SyncSanityPacket.STREAM_CODEC,
                SyncSanityPacket::handle
        );
        registrar.playToClient(
                SyncLuckPacket.TYPE,
                SyncLuckPacket.STREAM_CODEC,
                SyncLuckPacket::handle
        );
    }
}
