/*
 * Runs each server-side player tick, reading the player's ability data attachment to advance
 * mental stability and then, for slots 0 to 2, any active charge or toggle. A charging slot drains
 * spirituality scaled by its charge level, sends its progress to the client in a
 * SyncChargeStatePacket, runs the ability's per-tick hook and plays sound and action-bar feedback.
 * Overcharged HYBRID abilities can suffer a random backlash. Incoming damage may interrupt every
 * charging slot, refunding part of the spirituality spent. Toggles pay a cost each tick and are
 * shut off, with a cooldown, when forced or unaffordable.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.ChargeLevel;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.AbilityChargeState;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.AbilityToggleState;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Network.Ability.SyncChargeStatePacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Event handler that processes ability charging and toggle each tick.
 *
 * Slot-aware: charge/toggle state is per slot, not global scalars.
 */
@EventBusSubscriber
public class AbilityChargeTickHandler {

    // ===== SERVER TICK =====

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side player ticks return here, so charge and toggle state only ever advances on
        // the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

        // Tick mental stability
        abilityData.tickMentalStability();

        // ---- Charging (per slot) ----
        for (int slot = 0; slot < 3; slot++) {
            AbilityChargeState charge = abilityData.getChargeState(slot);
            if (charge != null && charge.isCharging()) {
                processCharging(player, abilityData, charge);
            }
        }

        // ---- Toggle (per slot) ----
        for (int slot = 0; slot < 3; slot++) {
            AbilityToggleState toggle = abilityData.getToggleState(slot);
            if (toggle != null && toggle.isActive()) {
                processToggle(player, abilityData, toggle);
            }
        }
    }

    // ===== CHARGING PROCESSOR =====

    private static void processCharging(ServerPlayer player,
                                        PlayerAbilityData abilityData,
                                        AbilityChargeState charge) {
        Ability ability = charge.getAbility();
        // Read before incrementCharge, so onCharging and the modulo checks below see the count
        // from before this tick, while the sync packet sends the count after it.
        int ticks = charge.getTicksCharged();

        // Auto-stop CHARGED at max
        if (ability.getAbilityType() == AbilityType.CHARGED && ticks >= ability.getMaxChargeTicks()) {
            // Returning early skips incrementCharge, the drain, the sync and all feedback, so a
            // CHARGED ability held at its maximum stays frozen there until it is handled
            // elsewhere.
            return;
        }

        ChargeLevel level = ChargeLevel.fromTicks(ticks, ability.getMaxChargeTicks());

        // ---- Spirituality drain ----
        if (ability.consumesWhileCharging()) {
            // Drain is 5% of the ability's cost times the level multiplier, truncated, with a
            // floor of 1: a cost of 10 at multiplier 1 gives 0.5, which truncates to 0 and is
            // raised to 1.
            int baseDrain = Math.max(1, (int)(ability.getSpiritualityCost() * 0.05f * level.getMultiplier()));
            if (!Spirituality.consume(player, baseDrain)) {
                interruptCharge(player, abilityData, charge, "§cOut of spirituality!");
                return;
            }
            // Passing the drained amount lets the charge state accumulate spending, which
            // interruptCharge later uses to size the refund.
            charge.incrementCharge(baseDrain);
        } else {
            charge.incrementCharge(0);
        }

        // ---- Sync state to client ----
        PacketDistributor.sendToPlayer(player,
                new SyncChargeStatePacket(charge.getSlot(), true, charge.getTicksCharged(),
                        ability.getMaxChargeTicks(), ability.getAbilityType()));

        // ---- Custom per-tick behavior ----
        ability.onCharging(player, ticks);

        // ---- Audio feedback every 10 ticks ----
        if (ticks % 10 == 0) playChargeFeedback(player, level);

        // ---- HYBRID feedback ----
        if (ability.getAbilityType() == AbilityType.HYBRID) {
            if (level == ChargeLevel.MAXIMUM && ticks % 5 == 0) {
                player.displayClientMessage(
                        Component.literal("§6⚠ MAXIMUM CHARGE ⚠"), true);
            }
            if (level == ChargeLevel.OVERCHARGED) {
                if (ticks % 3 == 0) {
                    player.displayClientMessage(
                            Component.literal("§4§l⚠ DANGER: OVERCHARGED ⚠"), true);
                }
                // There is a 1% chance per overcharged tick of backlash, which also ends the
                // charge through the interrupt path.
                if (player.getRandom().nextFloat() < 0.01f) {
                    AbilityContext ctx = new AbilityContext(player, level, ticks, ability.getMaxChargeTicks(), true);
                    ability.applyBacklash(ctx);
                    interruptCharge(player, abilityData, charge, "§4§lOVERLOAD!");
                }
            }
        } else if (ability.getAbilityType() == AbilityType.CHARGED && level == ChargeLevel.MAXIMUM && ticks % 10 == 0) {
            player.displayClientMessage(Component.literal(":D"), true);
        }
    }

    private static void playChargeFeedback(ServerPlayer player, ChargeLevel level) {
        // The default branch gives 0.5 to any level not listed.
        float pitch = switch (level) {
            case WEAK -> 0.8f; case MEDIUM -> 1.0f; case STRONG -> 1.2f;
            case MAXIMUM -> 1.5f; case OVERCHARGED -> 2.0f; default -> 0.5f;
        };
        // Volume rises 0.15 per level from 0.3 and is capped at 1.0: a level of 4 gives 0.9, while
        // 5 would give 1.05 and is clamped.
        float vol = Math.min(1.0f, 0.3f + level.getLevel() * 0.15f);
        // A null player argument makes the sound audible to the charging player as well as to
        // others nearby.
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, vol, pitch);
    }

    // ===== INTERRUPTION =====

    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);
        // Skipping players who are not charging avoids spending a random roll on them.
        if (!abilityData.isChargingAny()) return;

        float chance = abilityData.getInterruptChance();
        // nextFloat is in [0, 1), so a chance of 0 never interrupts and a chance of 1 or more
        // always does.
        if (player.getRandom().nextFloat() < chance) {
            // Interrupt ALL charging slots
            for (int slot = 0; slot < 3; slot++) {
                AbilityChargeState charge = abilityData.getChargeState(slot);
                if (charge != null && charge.isCharging()) {
                    interruptCharge(player, abilityData, charge, "§cInterrupted!");
                }
            }
            // The stability penalty is applied once per successful roll, however many slots were
            // interrupted.
            abilityData.adjustMentalStability(-0.1f);
        }
    }

    private static void interruptCharge(ServerPlayer player, PlayerAbilityData abilityData,
                                        AbilityChargeState charge, String message) {
        Ability ability = charge.getAbility();
        ChargeLevel level = ChargeLevel.fromTicks(charge.getTicksCharged(), ability.getMaxChargeTicks());
        AbilityContext ctx = new AbilityContext(player, level, charge.getTicksCharged(), ability.getMaxChargeTicks(), true);

        // The ability decides what fraction of the spent spirituality comes back.
        float refundPercent = ability.onInterrupted(ctx);
        // For example, 25 spent at a 0.5 fraction gives 12.5, which rounds to 13.
        int refund = Math.round(charge.getSpiritualitySpent() * refundPercent);
        Spirituality.add(player, refund);

        player.displayClientMessage(Component.literal(message), true);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 0.5f, 0.5f);

        // The zeroed packet tells the client that this slot is no longer charging.
        PacketDistributor.sendToPlayer(player,
                new SyncChargeStatePacket(charge.getSlot(), false, 0, 0, ability.getAbilityType()));

        // Clearing happens last because the steps above still read the slot, ticks and spending
        // from this charge state.
        abilityData.clearChargeState(charge.getSlot());
    }

    // ===== TOGGLE PROCESSOR =====

    private static void processToggle(ServerPlayer player, PlayerAbilityData abilityData,
                                      AbilityToggleState toggle) {
        Ability ability = toggle.getAbility();
        int ticksActive = toggle.getTicksActive();

        // Checked before paying the cost, so a forced shutdown spends nothing on that tick.
        if (ability.shouldForceDeactivate(player)) {
            forceDeactivateToggle(player, abilityData, toggle, "§cForced deactivation!");
            return;
        }

        int cost = ability.getCostPerTick();
        if (!Spirituality.consume(player, cost)) {
            forceDeactivateToggle(player, abilityData, toggle, "§cOut of spirituality!");
            return;
        }

        // whileActive sees the tick count from before toggle.tick advances it.
        ability.whileActive(player, ticksActive);
        toggle.tick(cost);
    }

    private static void forceDeactivateToggle(ServerPlayer player, PlayerAbilityData abilityData,
                                              AbilityToggleState toggle, String reason) {
        Ability ability = toggle.getAbility();
        int ticksActive = toggle.getTicksActive();
        // The ability's off hook runs while the toggle still holds its active tick count.
        ability.onToggleOff(player, ticksActive);
        toggle.deactivate();

        player.displayClientMessage(
                Component.literal(reason).append(Component.literal(" §7Deactivated: ")).append(ability.getName()),
                true);
        // The cooldown starts only on this forced path and uses the ability's full cooldown value.
        abilityData.setCooldown(ability.getId(), ability.getCooldown());
        abilityData.clearToggleState(toggle.getSlot());
    }
}
