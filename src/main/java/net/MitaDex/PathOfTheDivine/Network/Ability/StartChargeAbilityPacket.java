/*
 * Server-side handler for pressing a chargeable ability key. After a set of checks it records a
 * new charge state for the slot, which ReleaseChargeAbilityPacket later reads and clears. Each
 * failed check returns silently, except the cooldown case, which shows the player the time left.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.AbilityChargeState;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartChargeAbilityPacket(int slot) implements CustomPacketPayload {

    public static final Type<StartChargeAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "start_charge_ability"));

    public static final StreamCodec<FriendlyByteBuf, StartChargeAbilityPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeInt(msg.slot),
            buf -> new StartChargeAbilityPacket(buf.readInt())
    );

    public StartChargeAbilityPacket {
        SlotUtils.validateSlot(slot);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StartChargeAbilityPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

            // Only one charge may run at a time across all slots, so a key press while any slot is
            // charging is dropped.
            if (abilityData.isChargingAny()) return;

            // The ability charged is whichever one the slot's group has selected at the moment of
            // the press.
            AbilityGroup group = abilityData.getSlotGroup(packet.slot);
            if (group == null) return;

            Ability ability = group.getSelectedAbility();
            if (ability == null) return;

            if (abilityData.isOnCooldown(ability.getId())) {
                int remainingTicks = abilityData.getCooldown(ability.getId());
                // Remaining ticks become seconds at 20 per second, so 50 ticks shows "2.5s".
                player.displayClientMessage(Component.literal("§cOn cooldown: " +
                        String.format("%.1f", remainingTicks / 20f) + "s"), true);
                return;
            }

            if (!ability.canUse(player)) return;

            // No cooldown or cost is applied here; both happen only on release.
            AbilityChargeState chargeState = new AbilityChargeState(packet.slot, ability);
            chargeState.startCharging();
            abilityData.setChargeState(packet.slot, chargeState);
        });
    }
}
