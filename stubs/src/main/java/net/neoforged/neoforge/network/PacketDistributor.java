// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends a payload through its codec into a buffer, reads a copy back and hands it to the receiving side's handler.
 * An unregistered payload, one sent the wrong way, or a codec that leaves bytes unread fails loudly.
 */
public class PacketDistributor {
    /** Server to client: the client player of that person receives it; its work waits for the client tick. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        boolean connected = client != null && client.player != null && client.player.getUUID().equals(player.getUUID());
        deliver(payload, true, connected ? client.player : null, connected ? client::execute : task -> {});
    }

    /** Client to server: the server player of the client's person receives it and runs the work at once. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        // The handler's work runs at once on the calling thread; NeoForge queues it on the server
        // thread.
        deliver(payload, false, client.getSingleplayerServer().getPlayer(client.player.getUUID()), Runnable::run);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload, boolean toClient, Player receiver, Consumer<Runnable> queue) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.registered().get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (reg.toClient() != toClient) throw new IllegalStateException("Payload " + payload.type().id() + " sent the wrong way");
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, (T) payload);
        T copy = reg.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        if (receiver == null) return;
        reg.handler().handle(copy, new IPayloadContext() {
            public Player player() { return receiver; }
            public void enqueueWork(Runnable task) { queue.accept(task); }
        });
    }
}
