/*
 * Counts every Monster in a cube around the player and reports the count on the action bar. When
 * at least one is found, it also grants a speed effect and prints the distance to the nearest one
 * in chat. The single use method does all the work and returns true whether or not anything is
 * found.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9;

import java.util.Comparator;
import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;

public class DangerDivinationAbility extends BaseAbility {
    /**
     * Half-width in blocks of the search cube. inflate adds it on every side of the player's
     * one-block box, giving a cube 101 blocks across.
     */
    private static final int SEARCH_RADIUS = 50;

    public DangerDivinationAbility() {
        super("danger_divination",
                Component.literal("Danger Divination"),
                Component.literal("Sense hostile mobs nearby and gain speed"),
                40,
                150,
                AbilityType.INSTANT,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        var player = context.getPlayer();
        var level = player.level();

        var searchBox = new AABB(player.blockPosition()).inflate(SEARCH_RADIUS);
        List<Monster> hostiles = level.getEntitiesOfClass(Monster.class, searchBox);

        int count = hostiles.size();
        player.displayClientMessage(
                Component.literal(String.format("§c⚠ %d hostile entities detected nearby!", count)),
                true
        );

        // A non-zero count also guarantees the stream below has a minimum, so the null fallback is
        // not taken here. 200 ticks is ten seconds at the standard 20 ticks per second, and
        // amplifier 1 is the effect's second level.
        if (count > 0) {
            // Become faster when danger is nearby
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));

            // Squared distances are compared to skip square roots. The message then uses
            // distanceTo for the true distance at one decimal, so 12.34 prints as 12.3.
            Monster closest = hostiles.stream()
                    .min(Comparator.comparingDouble(m -> m.distanceToSqr(player)))
                    .orElse(null);

            if (closest != null) {
                closest.position().subtract(player.position()).normalize();

                player.displayClientMessage(
                        Component.literal(String.format("§eClosest threat: %.1f blocks away",
                                player.distanceTo(closest))),
                        false
                );
            }
        }

        return true;
    }
}
