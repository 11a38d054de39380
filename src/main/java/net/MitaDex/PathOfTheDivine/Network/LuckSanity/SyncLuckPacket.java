/*
 * Sends a luck value and its maximum as two ints and stores both in ClientLuckData through work
 * queued for the main thread, with one fixed field order on write and read.
 */
package net.MitaDex.PathOfTheDivine.Network.LuckSanity;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientLuckData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncLuckPacket(int luck, int maxLuck) implements CustomPacketPayload {

    public static final Type<SyncLuckPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_luck"));

    /**
     * Each writeInt is a fixed four-byte integer, so luck 5 with maxLuck 10 encodes as eight bytes
     * and is read back first as luck, then as maxLuck.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncLuckPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.luck);
                buf.writeInt(msg.maxLuck);
            },
            buf -> new SyncLuckPacket(buf.readInt(), buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncLuckPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientLuckData.set(msg.luck(), msg.maxLuck()));
    }
}
