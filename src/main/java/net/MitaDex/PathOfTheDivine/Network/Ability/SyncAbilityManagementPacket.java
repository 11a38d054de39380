/*
 * Server-to-client snapshot of the player's owned ability groups and of which group sits in each
 * key slot, sent in answer to RequestAbilityDataPacket. Its hand-written codec writes a count
 * before each list or map so the reader knows how many entries follow. The client handler copies
 * the decoded data into ClientAbilityManagementData, replacing both the group list and the slot
 * assignments.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityManagementData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncAbilityManagementPacket(
        List<SyncAbilityManagementPacket.GroupData> groups,
        Map<Integer, String> assignments
) implements CustomPacketPayload {

    public static final Type<SyncAbilityManagementPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_ability_management"));

    public static final StreamCodec<FriendlyByteBuf, SyncAbilityManagementPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                // Wire layout: the group count, then for each group its id, name, count and
                // ability count, followed by name/description pairs. After that come the
                // assignment count and the slot/group-id pairs.
                buf.writeInt(msg.groups.size());
                for (var group : msg.groups) {
                    buf.writeUtf(group.id);
                    buf.writeUtf(group.name);
                    // The count field is sent separately from the list size;
                    // RequestAbilityDataPacket fills both from the same abilities list, so they
                    // match there.
                    buf.writeInt(group.count);
                    buf.writeInt(group.abilityNames.size());

                    // Names and descriptions are interleaved by index, so descriptions must hold
                    // at least as many entries as abilityNames.
                    for (int i = 0; i < group.abilityNames.size(); i++) {
                        buf.writeUtf(group.abilityNames.get(i));
                        buf.writeUtf(group.descriptions.get(i));
                    }
                }

                buf.writeInt(msg.assignments.size());
                msg.assignments.forEach((slot, groupId) -> {
                    buf.writeInt(slot);
                    buf.writeUtf(groupId);
                });
            },
            buf -> {
                int groupCount = buf.readInt();
                List<GroupData> groups = new ArrayList<>(groupCount);

                for (int i = 0; i < groupCount; i++) {
                    String id = buf.readUtf();
                    String name = buf.readUtf();
                    int count = buf.readInt();

                    int abilityCount = buf.readInt();
                    List<String> abilityNames = new ArrayList<>(abilityCount);
                    List<String> descriptions = new ArrayList<>(abilityCount);

                    for (int j = 0; j < abilityCount; j++) {
                        abilityNames.add(buf.readUtf());
                        descriptions.add(buf.readUtf());
                    }

                    groups.add(new GroupData(id, name, count, abilityNames, descriptions));
                }

                int assignmentCount = buf.readInt();
                // A slot key repeated in the stream overwrites the earlier entry, so the last one
                // wins.
                Map<Integer, String> assignments = new HashMap<>(assignmentCount);

                for (int i = 0; i < assignmentCount; i++) {
                    assignments.put(buf.readInt(), buf.readUtf());
                }

                return new SyncAbilityManagementPacket(groups, assignments);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncAbilityManagementPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Each GroupData is converted field for field into the client's own GroupInfo record,
            // and the decoded lists are passed on directly.
            List<ClientAbilityManagementData.GroupInfo> groupInfos = msg.groups.stream()
                    .map(group -> new ClientAbilityManagementData.GroupInfo(
                            group.id,
                            group.name,
                            group.count,
                            group.abilityNames,
                            group.descriptions
                    ))
                    .toList();

            ClientAbilityManagementData.setAvailableGroups(groupInfos);
            ClientAbilityManagementData.setCurrentAssignments(msg.assignments);
        });
    }

    /**
     * Carrier for one group on the wire, where abilityNames and descriptions are parallel lists
     * matched by index.
     */
    public record GroupData(
            String id,
            String name,
            int count,
            List<String> abilityNames,
            List<String> descriptions
    ) {}
}
