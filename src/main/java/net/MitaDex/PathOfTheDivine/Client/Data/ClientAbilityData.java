/*
 * Keeps a static client-side record of each ability slot: name, cost, cooldown and a count string,
 * held in four maps keyed by slot number. setSlotAbility fills all four and clearSlot removes all
 * four, so the maps stay in step. Getters fall back to defaults for slots that have no entry.
 */
package net.MitaDex.PathOfTheDivine.Client.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * Cliente-side data storage para habilidades
 * Almacena qué habilidades están asignadas a cada slot
 */
public class ClientAbilityData {
    /**
     * Slot numbers are not range-checked here; any integer key can be stored.
     */
    private static final Map<Integer, String> slotAbilities = new HashMap<>();
    private static final Map<Integer, Integer> slotCosts = new HashMap<>();
    private static final Map<Integer, Integer> slotCooldowns = new HashMap<>();
    private static final Map<Integer, String> slotCounts = new HashMap<>();

    /**
     * Writing a slot that already has an entry overwrites all four of its values.
     */
    public static void setSlotAbility(int slot, String abilityName, int cost, int cooldown, String count) {
        slotAbilities.put(slot, abilityName);
        slotCosts.put(slot, cost);
        slotCooldowns.put(slot, cooldown);
        slotCounts.put(slot, count);
    }

    /**
     * After clearing, the getters return "Empty", 0, 0 and "" for that slot.
     */
    public static void clearSlot(int slot) {
        slotAbilities.remove(slot);
        slotCosts.remove(slot);
        slotCooldowns.remove(slot);
        slotCounts.remove(slot);
    }

    /**
     * "Empty" is returned for slots that have no assigned ability.
     */
    public static String getAbilityName(int slot) {
        return slotAbilities.getOrDefault(slot, "Empty");
    }

    public static int getCost(int slot) {
        return slotCosts.getOrDefault(slot, 0);
    }

    public static int getCooldown(int slot) {
        return slotCooldowns.getOrDefault(slot, 0);
    }

    public static String getCount(int slot) {
        return slotCounts.getOrDefault(slot, "");
    }

    /**
     * Resetea todas las habilidades asignadas a los slots.
     */
    public static void reset() {
        slotAbilities.clear();
        slotCosts.clear();
        slotCooldowns.clear();
        slotCounts.clear();
    }
}
