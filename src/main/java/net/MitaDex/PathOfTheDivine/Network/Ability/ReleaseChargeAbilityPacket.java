/*
 * Server-side handler for releasing a held ability key. It looks up the charge started for the
 * given slot and rejects a release that falls short of the minimum charge. It then takes the
 * spirituality cost, may trigger backlash when overcharged, and fires the ability. Every path that
 * finds an active charge ends by clearing that slot's charge state, so a new charge can start
 * afterwards. The slot is checked in the record constructor, so both direct construction and
 * decoding reject values outside 0 to 2.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.ChargeLevel;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.AbilityChargeState;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ReleaseChargeAbilityPacket(int slot) implements CustomPacketPayload {

    public static final Type<ReleaseChargeAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "release_charge_ability"));

    /**
     * Encodes the slot as a plain four-byte int. Decoding goes through the constructor, so a slot
     * outside 0 to 2 throws IllegalArgumentException while the packet is being read.
     */
    public static final StreamCodec<FriendlyByteBuf, ReleaseChargeAbilityPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeInt(msg.slot),
            buf -> new ReleaseChargeAbilityPacket(buf.readInt())
    );

    public ReleaseChargeAbilityPacket {
        SlotUtils.validateSlot(slot);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ReleaseChargeAbilityPacket packet, IPayloadContext context) {
        // enqueueWork runs the body on the main game thread, so the player's attachment data is
        // read and changed there, not on the network thread.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);
            AbilityChargeState chargeState = abilityData.getChargeState(packet.slot);

            // A release with no matching active charge, such as a repeated key-up, is ignored and
            // leaves all state unchanged.
            if (chargeState == null || !chargeState.isCharging()) {
                return;
            }

            Ability ability = chargeState.getAbility();
            int ticksCharged = chargeState.getTicksCharged();

            // Ticks convert to seconds at 20 per second: with 30 ticks charged and a minimum of
            // 40, the message reads "1.5s / 2.0s". The charge is dropped, not kept, so the player
            // must start charging again.
            if (ability.getAbilityType() == AbilityType.CHARGED && ticksCharged < ability.getMinChargeTicks()) {
                float timeCharged = ticksCharged / 20.0f;
                float timeNeeded = ability.getMinChargeTicks() / 20.0f;
                player.displayClientMessage(Component.literal(
                        String.format("§cNot fully charged! %.1fs / %.1fs", timeCharged, timeNeeded)), true);
                abilityData.clearChargeState(packet.slot);
                return;
            }

            if (ability.getAbilityType() == AbilityType.HYBRID && ticksCharged < ability.getMinChargeTicks()) {
                player.displayClientMessage(Component.literal("§cNot charged enough! Hold longer."), true);
                abilityData.clearChargeState(packet.slot);
                return;
            }

            // The charge level is derived from the ticks held against the ability's maximum. The
            // same context then feeds the cost, the overcharge check and the ability itself.
            ChargeLevel chargeLevel = ChargeLevel.fromTicks(ticksCharged, ability.getMaxChargeTicks());
            AbilityContext ctx = new AbilityContext(player, chargeLevel, ticksCharged, ability.getMaxChargeTicks(), false);

            int finalCost;

            // CHARGED abilities pay their flat cost whatever level was reached; every other type
            // pays getChargeCost for the level in the context.
            if (ability.getAbilityType() == AbilityType.CHARGED) {
                finalCost = ability.getSpiritualityCost();
            } else {
                finalCost = ability.getChargeCost(ctx);
            }

            if (!Spirituality.consume(player, finalCost)) {
                player.displayClientMessage(Component.literal("§cNot enough spirituality! Need: " + finalCost), true);
                abilityData.clearChargeState(packet.slot);
                return;
            }

            // Backlash is rolled only after the cost has been taken, and that cost is not returned
            // on this path. nextFloat lies in [0, 1), so a chance of 0 never triggers backlash and
            // a chance of 1 always does.
            if (ctx.isOvercharged()) {
                float corruptionChance = ability.getCorruptionChance(ctx);
                if (player.getRandom().nextFloat() < corruptionChance) {
                    ability.applyBacklash(ctx);
                    abilityData.adjustMentalStability(-0.2f);
                    abilityData.clearChargeState(packet.slot);
                    return;
                }
            }

            if (ability.use(ctx)) {
                // The cooldown starts only when use reports success.
                abilityData.setCooldown(ability.getId(), ability.getCooldown());

                String levelColor = chargeLevel.getColorCode();
                String typeInfo = ability.getAbilityType() == AbilityType.CHARGED ?
                        " §a[READY]" : " §7[" + chargeLevel.name() + "]";

                player.displayClientMessage(
                        Component.literal(levelColor + "Used: ").append(ability.getName())
                                .append(Component.literal(typeInfo)),
                        true
                );

                // A successful overcharged use costs 0.05 mental stability, compared with 0.2 when
                // backlash hits.
                if (ctx.isOvercharged()) {
                    abilityData.adjustMentalStability(-0.05f);
                }

                PathOfTheDivineMod.LOGGER.info("{} released {} after {} ticks ({})",
                        player.getName().getString(), ability.getId(), ticksCharged, ability.getAbilityType());
            } else {
                // The ability did not fire: give back its cost
                Spirituality.add(player, finalCost);
            }

            abilityData.clearChargeState(packet.slot);
        });
    }
}
