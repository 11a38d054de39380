/*
 * Applies a knockback and damage burst to hostile monsters around the player. `use` collects every
 * `Monster` in a cube around the player's block and pushes each one away horizontally with a fixed
 * upward lift. It deals magic damage and reports how many were affected. It always returns true,
 * even when nothing is in range.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence9;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class MysticPulseAbility extends BaseAbility {

    private static final double PULSE_RADIUS = 6.0;
    private static final double KNOCKBACK_STRENGTH = 2.0;

    public MysticPulseAbility() {
        super(
            "mystic_pulse",
                Component.literal("Mystic Pulse"),
                Component.literal("Release a magical shockwave that knocks back enemies"),
            60,
            250,
            AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // The box starts as the player's single block and grows by 6 on every side, giving a
        // 13×13×13 cube rather than a sphere, so corner monsters up to about 10 blocks away are
        // included.
        AABB pulseBox = new AABB(player.blockPosition()).inflate(PULSE_RADIUS);
        List<Monster> entities = level.getEntitiesOfClass(Monster.class, pulseBox);

        int hitCount = 0;
        for (Monster entity : entities) {
            // The direction is normalised in 3D, so height difference shrinks the horizontal push;
            // a monster 3 blocks up and 4 across gets an x/z push of 0.8 × 2 = 1.6 instead of 2.
            var knockbackDir = entity.position()
                .subtract(player.position())
                .normalize();

            // Adds to the current velocity rather than replacing it, so a monster already moving
            // keeps that motion on top of the push; the 0.5 vertical term lifts every target
            // equally.
            entity.setDeltaMovement(
                entity.getDeltaMovement().add(
                    knockbackDir.x * KNOCKBACK_STRENGTH,
                    0.5,
                    knockbackDir.z * KNOCKBACK_STRENGTH
                )
            );

            entity.hurt(player.damageSources().magic(), 4.0f);
            // Counts every monster in the box whether or not the damage actually landed, so the
            // message reports monsters reached, not monsters hurt.
            hitCount++;
        }

        player.displayClientMessage(
            Component.literal("§6⚡ Mystic Pulse: " + hitCount + " enemies affected!"),
            true
        );

        return true;
    }
}
