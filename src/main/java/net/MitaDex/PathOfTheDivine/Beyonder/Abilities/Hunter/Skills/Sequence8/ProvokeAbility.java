/*
 * Casts a charged area taunt centred on the caster. Every living entity except the caster inside
 * the scaled box is given Weakness, and any entity that is a Mob is made to target the caster. It
 * ends with particles, a sound and a message. The use fails with a message when the charge is
 * below the context's minimum.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ProvokeAbility extends BaseAbility {

    public ProvokeAbility() {
        super(
                "provoke",
                Component.literal("Provoke"),
                Component.literal("Draw aggression while weakening foes"),
                35, 150,
                AbilityType.CHARGED,
                60, 30
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        // Checking the charge first means a short charge gives no effect at all, only the warning
        // and a false result.
        if (!context.isMinimumCharge()) {
            context.getPlayer().displayClientMessage(Component.literal("§cNeed to charge for at least 1.5 seconds!"), true);
            return false;
        }

        Player player = context.getPlayer();
        Level level = player.level();
        // With a multiplier of 1.0 this is a 15-block inflation of the hitbox, Weakness for 200
        // ticks (10 s), and 40 particles; at 0.5 all three halve.
        float multiplier = context.getCostMultiplier(); // Scales radius, duration and particles

        // Define AOE
        AABB searchBox = player.getBoundingBox().inflate(15.0F * multiplier);
        
        // The search area is a box, so targets near its corners can be farther than 15 blocks
        // away. Other players and non-mob entities are included and get Weakness, but not the
        // aggro change.
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, searchBox, 
            e -> e != player); // Every living entity except the caster

        for (LivingEntity target : entities) {
            // 1. Apply Weakness
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, (int)(200 * multiplier), 1));
            
            // 2. Set Aggro
            if (target instanceof Mob mob) {
                // Only Mob subclasses have a target to set, so players and other LivingEntity
                // types are only weakened.
                mob.setTarget(player);
            }
        }

        // Visuals
        if (level instanceof ServerLevel serverLevel) {
            // Particles spread 5 blocks horizontally and 1 vertically around a point 2 blocks
            // above the caster's feet.
            serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, player.getX(), player.getY() + 2.0, player.getZ(), 
                (int)(40 * multiplier), 5.0, 1.0, 5.0, 0.0);
        }
        // A null player argument plays the sound to everyone nearby, including the caster.
        level.playSound(null, player.blockPosition(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.5f, 0.8f);
        
        player.displayClientMessage(Component.literal("§cProvoked!"), true);
        return true;
    }
}
