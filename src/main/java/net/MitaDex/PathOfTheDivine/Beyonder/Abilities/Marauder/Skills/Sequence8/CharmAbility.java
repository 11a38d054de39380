/*
 * Defines an instant ability that acts on mobs within 10 blocks of the caster. Mobs targeting the
 * caster, plus every Monster, are affected: untamed tamable ones are tamed to the caster, and the
 * rest lose their target and aggression. Success shows hearts and plays a sound; when nothing is
 * found, the use fails with a message.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Charm ability for Marauder (Sequence 8).
 * Tames untamed nearby animals and makes nearby hostile mobs drop their target.
 */
public class CharmAbility extends BaseAbility {

    public CharmAbility() {
        super(
                "charm",
                Component.literal("Charm"),
                Component.literal("Charm hostile creatures"),
                35,
                150,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Find mobs targeting the player and nearby monsters
        AABB searchArea = player.getBoundingBox().inflate(10);
        // The filter accepts a Monster even when it targets someone else or nothing. Other mobs,
        // including tamable animals, are accepted only while they target the caster.
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, searchArea, 
                entity -> entity.getTarget() == player || entity instanceof Monster);

        boolean charmed = false;
        // Every listed mob sets charmed, so success simply means the list was not empty. An
        // already tamed animal falls to the else branch and is only calmed.
        for (Mob mob : mobs) {
            // Tame untamed animals, otherwise reset aggression
            if (mob instanceof TamableAnimal tameable && !tameable.isTame()) {
                tameable.tame(player);
                charmed = true;
            } else {
                mob.setTarget(null);
                mob.setAggressive(false);
                charmed = true;
            }
        }

        if (charmed) {
            // Spawn particles
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HEART, 
                        player.getX(), player.getY() + 1, player.getZ(),
                        30, 5, 2, 5, 0);
            }
            level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, 
                    SoundSource.PLAYERS, 0.5f, 1.5f);
            return true;
        }

        // Shown in the action bar; returning false reports the use as failed.
        player.displayClientMessage(Component.literal("§cNo valid targets!"), true);
        return false;
    }
}
