/*
 * Lets the client ask the server to open the character status menu. The payload has no data, and
 * its handler opens a CharacterMenuProvider for the sending player on the main server thread.
 */
package net.MitaDex.PathOfTheDivine.Network.Character;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server to open the character menu.
 */
public record OpenCharacterMenuPacket() implements CustomPacketPayload {

    /**
     * Channel id used to register and match this payload.
     */
    public static final Type<OpenCharacterMenuPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "open_character_menu")
    );

    /**
     * Nothing goes over the wire, and decoding yields this one shared instance.
     */
    public static final StreamCodec<ByteBuf, OpenCharacterMenuPacket> STREAM_CODEC = StreamCodec.unit(
            new OpenCharacterMenuPacket()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handle the packet on the server.
     */
    public static void handle(OpenCharacterMenuPacket packet, IPayloadContext context) {
        // Deferred to the main server thread, where opening a menu is done.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Each request builds a new provider, which the server uses to create the
                // CharacterMenu and sync it to the client.
                player.openMenu(new CharacterMenuProvider());
            }
        });
    }
}
