/*
 * Server-side answer to the client's request for ability management data. It turns the player's
 * owned ability groups into plain strings and counts. It then reads which group each key slot
 * holds in the active preset and sends both back as one SyncAbilityManagementPacket.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

public record RequestAbilityDataPacket() implements CustomPacketPayload {

    public static final Type<RequestAbilityDataPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "request_ability_data"));

    /**
     * The request carries no fields: the unit codec writes nothing and always decodes to this same
     * empty instance.
     */
    public static final StreamCodec<ByteBuf, RequestAbilityDataPacket> STREAM_CODEC = StreamCodec.unit(new RequestAbilityDataPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestAbilityDataPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

            // Each group becomes a GroupData whose names list and descriptions list are built over
            // the same ability list in the same order. Index i of one therefore matches index i of
            // the other, a pairing the receiving codec depends on.
            List<SyncAbilityManagementPacket.GroupData> groups = abilityData.getOwnedGroups().entrySet().stream()
                    .map(entry -> {
                        AbilityGroup group = entry.getValue();
                        var abilities = group.getAbilities();

                        return new SyncAbilityManagementPacket.GroupData(
                                group.getId(),
                                group.getName().getString(),
                                abilities.size(),
                                abilities.stream()
                                        .map(a -> a.getName().getString())
                                        .toList(),
                                abilities.stream()
                                        .map(a -> a.getDescription().getString())
                                        .toList()
                        );
                    })
                    .toList();

            // Keys 0, 1 and 2 stand for the Z, X and C slots, as in SlotUtils. With no active
            // preset, or with an empty slot, the key is simply absent, and an empty map may be
            // sent.
            Map<Integer, String> assignments = new HashMap<>();
            AbilityPreset preset = abilityData.getActivePreset();
            if (preset != null) {
                putIfNotNull(assignments, 0, preset.getSlotZGroupId());
                putIfNotNull(assignments, 1, preset.getSlotXGroupId());
                putIfNotNull(assignments, 2, preset.getSlotCGroupId());
            }

            PacketDistributor.sendToPlayer(player,
                    new SyncAbilityManagementPacket(groups, assignments));
        });
    }

    /**
     * Skips null values so the map holds only assigned slots, since the codec writes every value
     * with writeUtf.
     */
    private static void putIfNotNull(Map<Integer, String> map, int key, @Nullable String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
