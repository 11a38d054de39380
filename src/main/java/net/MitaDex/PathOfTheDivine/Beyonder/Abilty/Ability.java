/*
 * Defines the contract every ability meets: identity and display text, cost and cooldown, a type
 * that selects instant, charged, hybrid or toggle handling, and the cast itself through use with
 * an AbilityContext. Default methods supply the charge rules, where corruption chance, backlash
 * damage and cost all scale from the context's charge level, and toggle hooks that do nothing
 * until an ability overrides them.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface Ability {
    String getId();

    Component getName();

    int getSpiritualityCost();

    int getCooldown();

    boolean canUse(Player player);

    Component getDescription();

    // Charge support methods
    AbilityType getAbilityType();

    default int getMaxChargeTicks() {
        return 0;
    }

    default int getMinChargeTicks() {
        return 0;
    }

    boolean use(AbilityContext context);

    default void onCharging(Player player, int ticksCharged) {
        // Override to add charge-specific effects
    }

    /**
     * Default returns 0.5 for any interrupted context.
     */
    default float onInterrupted(AbilityContext context) {
        return 0.5f;
    }

    /**
     * Zero unless the context is overcharged; otherwise the percentage above 100 as a fraction,
     * capped at 0.8. For example 150% gives 0.5, while 250% gives 1.5, which caps to 0.8.
     */
    default float getCorruptionChance(AbilityContext context) {
        if (!context.isOvercharged()) {
            return 0.0f;
        }
        float overchargeAmount = context.getChargePercentage() - 100.0f;
        return Math.min(0.8f, overchargeAmount / 100.0f);
    }

    default void applyBacklash(AbilityContext context) {
        Player player = context.getPlayer();
        if (context.isOvercharged()) {
            // Damage is twice the charge multiplier, so an overcharged context deals 3.0 * 2 = 6.
            player.hurt(player.damageSources().magic(), context.getChargeLevel().getMultiplier() * 2.0f);
            player.displayClientMessage(
                    Component.literal("§4§lLOSS OF CONTROL!"),
                    true);
        }
    }

    default int getChargeCost(AbilityContext context) {
        // Base cost times the charge multiplier, rounded: a cost of 40 becomes 60 at STRONG (1.5)
        // and 20 at WEAK (0.5); a context from AbilityContext.instant has multiplier 0, so the
        // result is 0.
        return Math.round(getSpiritualityCost() * context.getCostMultiplier());
    }

    default boolean consumesWhileCharging() {
        // True only for HYBRID abilities.
        return getAbilityType() == AbilityType.HYBRID;
    }

    // Toggle support methods
    default int getCostPerTick() {
        return 1; // Default: consume 1 spirituality per tick
    }

    default boolean onToggleOn(Player player) {
        return true; // Override to add activation effects
    }

    default void onToggleOff(Player player, int ticksActive) {
        // Override to add deactivation effects
    }

    default void whileActive(Player player, int ticksActive) {
        // Override to add periodic effects
    }

    default boolean shouldForceDeactivate(Player player) {
        return false; // Override to add custom deactivation conditions
    }

}
