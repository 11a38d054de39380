/*
 * Carries a spirituality value and its maximum as two ints and stores them in
 * ClientSpiritualityData through work queued for the main thread.
 */
package net.MitaDex.PathOfTheDivine.Network.Spirituality;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientSpiritualityData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncSpiritualityPayload(int value, int max) implements CustomPacketPayload {
    public static final Type<SyncSpiritualityPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_spirituality"));
    /**
     * The reader's two readInt calls bind to the constructor in declaration order, so the first
     * int becomes value and the second becomes max. This mirrors the writer, which sends value
     * before max.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncSpiritualityPayload> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.value);
                buf.writeInt(msg.max);
            },
            buf -> new SyncSpiritualityPayload(buf.readInt(), buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Decoding is already done when this runs, and only the store update is deferred.
     */
    public static void handle(SyncSpiritualityPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientSpiritualityData.set(payload.value(), payload.max()));
    }
}
