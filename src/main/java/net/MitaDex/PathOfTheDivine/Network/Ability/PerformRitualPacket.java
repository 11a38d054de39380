package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlockEntity;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarMenu;
import net.MitaDex.PathOfTheDivine.Ritual.RitualType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Paquete enviado desde el cliente al servidor cuando el jugador selecciona un ritual.
 */
public record PerformRitualPacket(RitualType ritualType) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PerformRitualPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "perform_ritual")
    );

    public static final StreamCodec<FriendlyByteBuf, PerformRitualPacket> STREAM_CODEC = StreamCodec.of(
            // Encoder (Client side - writes data to buffer to send TO server)
            (buf, msg) -> {
                // The ritual is sent by ordinal, so client and server must have the same
                // RitualType constants in the same order. Inserting or reordering constants
                // changes which ritual an index selects.
                buf.writeInt(msg.ritualType.ordinal());
            },
            // Decoder (Server side - reads data from buffer received FROM client)
            buf -> {
                // values() is indexed directly, so the received int must be between 0 and
                // values().length - 1.
                RitualType type = RitualType.values()[buf.readInt()];
                return new PerformRitualPacket(type);
            }
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(PerformRitualPacket packet, IPayloadContext context) {
        // The handler acts only while the player's open container is a RitualAltarMenu. With any
        // other menu open, the packet does nothing. After the ritual the menu is closed.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Get the menu the player is currently interacting with
                if (player.containerMenu instanceof RitualAltarMenu menu) {
                    // Find the BlockEntity associated with the menu
                    RitualAltarBlockEntity blockEntity = menu.getBlockEntity();
                    // Perform the ritual logic from the BlockEntity
                    blockEntity.performRitual(player, packet.ritualType);
                    // Close the menu after performing the ritual
                    player.closeContainer();
                }
            }
        });
    }
}
