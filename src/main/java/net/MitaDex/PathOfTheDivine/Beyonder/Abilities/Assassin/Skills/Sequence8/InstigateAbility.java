/*
 * Turns the two mobs nearest the player against each other. `use` gathers every `Mob` within a
 * 16-block cube and picks the two closest. It sets each as the other's target and plays particle
 * and sound feedback. It returns false when fewer than two mobs are found.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class InstigateAbility extends BaseAbility {

    private static final int SELECTION_RADIUS = 16;

    public InstigateAbility() {
        super(
            "instigate",
            Component.literal("Instigate"),
            Component.literal("Make two mobs fight each other"),
            20,
            200,
            AbilityType.INSTANT,
            0,
            0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Inflating the player's bounding box by 16 on every side makes a cube, so mobs at the
        // corners, farther than 16 blocks in a straight line, are still candidates.
        AABB searchBox = player.getBoundingBox().inflate(SELECTION_RADIUS);
        List<LivingEntity> nearbyMobs = level.getEntitiesOfClass(
            LivingEntity.class,
            searchBox,
            entity -> entity != player && entity instanceof Mob
        );

        if (nearbyMobs.size() < 2) {
            player.displayClientMessage(Component.literal("§cNeed at least 2 mobs nearby!"), true);
            return false;
        }

        // Sorting by squared distance keeps the same order as true distance without square roots;
        // mobs at 3, 5 and 9 blocks give the pair at 3 and 5.
        nearbyMobs.sort((a, b) ->
            Double.compare(
                a.distanceToSqr(player),
                b.distanceToSqr(player)
            )
        );

        Mob mob1 = (Mob) nearbyMobs.get(0);
        Mob mob2 = (Mob) nearbyMobs.get(1);

        // Targeting is set both ways so that both mobs attack, not just one chasing the other.
        mob1.setTarget(mob2);
        mob2.setTarget(mob1);

        // Particles are sent only from a server level, where `sendParticles` reaches the clients.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                ParticleTypes.ANGRY_VILLAGER,
                mob1.getX(), mob1.getY() + 1, mob1.getZ(),
                10, 0.3, 0.3, 0.3, 0.0
            );
            serverLevel.sendParticles(
                ParticleTypes.ANGRY_VILLAGER,
                mob2.getX(), mob2.getY() + 1, mob2.getZ(),
                10, 0.3, 0.3, 0.3, 0.0
            );
        }

        // A null player argument plays the sound to everyone nearby, the user included.
        level.playSound(null, player.blockPosition(),
            SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.0f, 1.2f);

        player.displayClientMessage(Component.literal("§6Instigated conflict!"), true);
        return true;
    }
}
