/*
 * Carries a sanity value and its maximum as two ints and, once received, hands them to
 * ClientSanityData inside work queued for the main thread.
 */
package net.MitaDex.PathOfTheDivine.Network.LuckSanity;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientSanityData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncSanityPacket(int sanity, int maxSanity) implements CustomPacketPayload {

    public static final Type<SyncSanityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_sanity"));

    /**
     * Write and read order must match, because both fields are untagged ints: swapping them on one
     * side would deliver maxSanity as sanity with no error.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncSanityPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.sanity);
                buf.writeInt(msg.maxSanity);
            },
            buf -> new SyncSanityPacket(buf.readInt(), buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Only the store update is deferred; decoding has already happened before this runs, and the
     * set call later runs on the main thread.
     */
    public static void handle(SyncSanityPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientSanityData.set(msg.sanity(), msg.maxSanity()));
    }
}
