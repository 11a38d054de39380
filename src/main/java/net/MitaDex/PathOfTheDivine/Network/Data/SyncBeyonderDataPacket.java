/*
 * Carries a player's beyonder flag, pathway name and sequence number as one custom payload and
 * copies them into ClientBeyonderData when it arrives. The codec writes and reads the three fields
 * in one fixed order. The handler defers the store update to the main thread.
 */
package net.MitaDex.PathOfTheDivine.Network.Data;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientBeyonderData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncBeyonderDataPacket(
        boolean isBeyonder,
        String pathway,
        int sequence) implements CustomPacketPayload {

    public static final Type<SyncBeyonderDataPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_beyonder_data"));

    /**
     * The writer and the reader must keep the same field order, so adding a field means changing
     * both lambdas together; writeUtf puts a length prefix before the pathway's UTF-8 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncBeyonderDataPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeBoolean(msg.isBeyonder);
                buf.writeUtf(msg.pathway);
                buf.writeInt(msg.sequence);
            },
            buf -> new SyncBeyonderDataPacket(
                    buf.readBoolean(),
                    buf.readUtf(),
                    buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncBeyonderDataPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ClientBeyonderData.set(msg.isBeyonder(), msg.pathway(), msg.sequence());
        });
    }
}
