/*
 * Counts hostile mobs in a cube around the caster, reports the count on the action bar, and grants
 * a speed boost only when at least one is found. It is an instant ability built on BaseAbility, so
 * its cost and cooldown come from the constructor and all the work happens in a single use call.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence9;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DangerPremonitionAbility extends BaseAbility {
    private static final int SEARCH_RADIUS = 50;

    public DangerPremonitionAbility() {
        // Cost 40, cooldown 150, instant, with both charge tick values zero because it never
        // charges.
        super("danger_premonition",
                Component.literal("Danger Premonition"),
                Component.literal("Sense hostile mobs and gain speed"),
                40,
                150,
                AbilityType.INSTANT,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Search for hostile entities
        AABB searchBox = new AABB(player.blockPosition()).inflate(SEARCH_RADIUS);
        // Only entities whose class extends Monster are counted; other mobs are left out.
        List<Monster> hostiles = level.getEntitiesOfClass(Monster.class, searchBox);

        player.displayClientMessage(
                Component.literal(String.format("§c⚠ %d threats detected!", hostiles.size())),
                true);

        if (!hostiles.isEmpty()) {
            // Amplifier 1 is Speed level II, lasting 200 ticks.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));
        }

        // Returns true whether or not any threat was found.
        return true;
    }
}
