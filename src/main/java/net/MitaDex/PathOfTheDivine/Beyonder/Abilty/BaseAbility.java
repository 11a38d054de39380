/*
 * Stores the fixed properties each concrete ability passes to its constructor and returns them
 * through the Ability getters, leaving use to subclasses. Charged abilities set their charge tick
 * limits here; the abilities shown pass zero. canUse always permits use, so any restriction has to
 * come from an override.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class BaseAbility implements Ability {
    protected final String id;
    protected final Component name;
    protected final Component description;
    /**
     * Returned as the spirituality cost, which Ability.getChargeCost then scales by the charge
     * multiplier.
     */
    protected final int baseCost;
    protected final int cooldown;
    protected final AbilityType type;
    /**
     * Returned by getMaxChargeTicks in place of the interface default of 0.
     */
    protected final int maxChargeTicks;
    protected final int minChargeTicks;

    /**
     * Arguments in order: id, name, description, cost, cooldown, type, then maximum and minimum
     * charge ticks.
     */
    protected BaseAbility(String id, Component name, Component description,
            int baseCost, int cooldown, AbilityType type,
            int maxChargeTicks, int minChargeTicks) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.baseCost = baseCost;
        this.cooldown = cooldown;
        this.type = type;
        this.maxChargeTicks = maxChargeTicks;
        this.minChargeTicks = minChargeTicks;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Component getName() {
        return name;
    }

    @Override
    public Component getDescription() {
        return description;
    }

    @Override
    public int getSpiritualityCost() {
        return baseCost;
    }

    @Override
    public int getCooldown() {
        return cooldown;
    }

    @Override
    public AbilityType getAbilityType() {
        return type;
    }

    @Override
    public int getMaxChargeTicks() {
        return maxChargeTicks;
    }

    @Override
    public int getMinChargeTicks() {
        return minChargeTicks;
    }

    @Override
    public boolean canUse(Player player) {
        return true;
    }
}
