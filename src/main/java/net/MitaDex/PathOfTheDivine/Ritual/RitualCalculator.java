/*
 * Builds a ritual's success chance from the ritual kind's base chance, a pathway bonus and a
 * spirituality bonus. It then subtracts penalties scaled from the corruption, mental instability
 * and fatigue stored in RitualData, and clamps the result. It also fixes the spirituality cost and
 * the fatigue gain for each ritual kind.
 */
package net.MitaDex.PathOfTheDivine.Ritual;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.world.entity.player.Player;

public class RitualCalculator {
    public static float calculateSuccessChance(Player player, RitualType ritualType, BeyonderData beyonderData, RitualData ritualData) {
        float baseChance = ritualType.getBaseSuccessChance();

        // Pathway bonus
        float pathwayBonus = getPathwayBonus(beyonderData.getPathway());
        baseChance += pathwayBonus;

        // Spirituality percentage bonus
        float spiritualPercent = (float) Spirituality.get(player) / Spirituality.getMax(player);
        // Adds a tenth of the current-to-maximum spirituality ratio, so a full pool adds 0.10 and
        // half a pool adds 0.05.
        baseChance += spiritualPercent * 0.1f;

        // Penalties
        baseChance -= getCorruptionPenalty(ritualData.getCorruption());
        baseChance -= getMentalInstabilityPenalty(ritualData.getMentalInstability());
        baseChance -= getRitualFatiguePenalty(ritualData.getRitualFatigue());

        // Clamp between 1% and 95%
        return Math.max(0.01f, Math.min(0.95f, baseChance));
    }

    private static float getPathwayBonus(String pathway) {
        // The pathway is lower-cased first, so matching ignores case, and unknown pathways get no
        // bonus.
        return switch (pathway.toLowerCase()) {
            case "seer" -> 0.05f;
            case "apprentice" -> 0.10f;
            case "mystery_pryer" -> 0.15f;
            default -> 0.0f;
        };
    }

    private static float getCorruptionPenalty(int corruption) {
        // Each corruption point costs 0.005, so 100 corruption removes 0.5; the instability and
        // fatigue penalties below use 0.3 and 0.4 per hundred points.
        return (corruption / 100.0f) * 0.5f;
    }

    private static float getMentalInstabilityPenalty(int instability) {
        return (instability / 100.0f) * 0.3f;
    }

    private static float getRitualFatiguePenalty(int fatigue) {
        return (fatigue / 100.0f) * 0.4f;
    }

    public static int getSpiritualityCost(RitualType ritualType) {
        // There is no default branch, so the switch must cover every RitualType, and adding a
        // constant fails to compile until it is handled here and in getFatigueGain.
        return switch (ritualType) {
            case MEDIUMSHIP -> 50;
            case BESTOWMENT -> 100;
            case DEITY_PRAYER -> 75;
        };
    }

    public static int getFatigueGain(RitualType ritualType, boolean success) {
        int baseFatigue = switch (ritualType) {
            case MEDIUMSHIP -> 10;
            case BESTOWMENT -> 25;
            case DEITY_PRAYER -> 15;
        };

        // Failed rituals cause more fatigue
        return success ? baseFatigue : baseFatigue + 10;
    }
}
