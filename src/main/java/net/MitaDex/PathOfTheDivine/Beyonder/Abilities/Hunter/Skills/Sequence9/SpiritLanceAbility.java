/*
 * Fires one or three spirit lances whose strength depends on the charge level reached, simulated
 * in one call as a stepped ray rather than a real projectile entity. For each lance,
 * createSpiritProjectile walks forward in half-block steps up to 50 blocks. Along the way it draws
 * particles, damages living entities it overlaps and then ends in an area blast on a non-piercing
 * hit, a non-air block, or at maximum range. The charge level also drives the lance's damage,
 * blast radius, piercing, knockback, trail particle and sound pitch. The other overrides add
 * charging visuals, an interrupt value, self-harm on overcharge and a corruption chance that grows
 * with overcharge.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence9;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.ChargeLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SpiritLanceAbility extends BaseAbility {

    public SpiritLanceAbility() {
        super(
            "spirit_lance",
            Component.literal("Spirit Lance"),
            Component.literal("Channel spiritual energy into a devastating projectile. Must charge!"),
            50, 200,
            AbilityType.HYBRID,
            80, 20
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        // Unlike Provoke, an undercharged use fails silently with no message.
        if (!context.isMinimumCharge()) {
            return false;
        }

        Player player = context.getPlayer();
        ChargeLevel level = context.getChargeLevel();
        
        // All work happens on the server; the client call returns false.
        if (player.level() instanceof ServerLevel serverLevel) {
            float baseDamage = calculateDamage(level);
            float explosionRadius = calculateExplosionRadius(level);
            // Piercing depends on the numeric value of the charge level, so whether a given level
            // pierces follows that value, not its name.
            boolean piercing = level.getLevel() >= 3; // Charge level 3 and above pierces
            // Only OVERCHARGED fires a spread of three lances; every other level fires one.
            int projectileCount = level == ChargeLevel.OVERCHARGED ? 3 : 1;
            
            // Launch projectile(s)
            for (int i = 0; i < projectileCount; i++) {
                Vec3 lookVec = player.getLookAngle();
                
                if (projectileCount > 1) {
                    // Spread shot for overcharge
                    double spreadAngle = (i - 1) * 0.3;
                    // yRot turns the direction about the vertical axis in radians: i = 0, 1, 2
                    // gives -0.3, 0 and +0.3, a fan of about 17 degrees each side of centre.
                    lookVec = lookVec.yRot((float) spreadAngle);
                }
                
                // Each lance is traced to completion inside this call, so all hits and blasts land
                // in the same tick.
                launchSpiritLance(serverLevel, player, lookVec, baseDamage, explosionRadius, piercing, level);
            }
            
            // Cast effects
            playCastEffects(serverLevel, player, level);
            
            String chargeColor = level.getColorCode();
            player.displayClientMessage(Component.literal(chargeColor + "⚡ SPIRIT LANCE [" + level.name() + "] ⚡"), true);
            return true;
        }
        return false;
    }

    private void launchSpiritLance(ServerLevel level, Player player, Vec3 direction, 
                                   float damage, float explosionRadius, boolean piercing, ChargeLevel chargeLevel) {
        // The lance starts half a block in front of the eyes so its first hit check does not sit
        // inside the shooter's own head.
        Vec3 startPos = player.getEyePosition().add(direction.scale(0.5));
        Vec3 velocity = direction.scale(2.0);
        
        // The projectile is simulated with particles and manual collision checks
        
        createSpiritProjectile(level, startPos, velocity, damage, explosionRadius, piercing, player, chargeLevel);
    }

    private void createSpiritProjectile(ServerLevel level, Vec3 startPos, Vec3 velocity, 
                                       float damage, float explosionRadius, boolean piercing, 
                                       Player shooter, ChargeLevel chargeLevel) {
        // Simulate projectile travel
        Vec3 currentPos = startPos;
        // 50 blocks at 0.5 per step gives 100 sample points per lance.
        int maxDistance = 50;
        double step = 0.5;
        // Hit boxes are one block wide but steps are only half a block, so consecutive boxes
        // overlap; this set stops a piercing lance from damaging the same entity on successive
        // steps.
        Set<LivingEntity> alreadyHit = new HashSet<>();
        
        for (double distance = 0; distance < maxDistance; distance += step) {
            // Scaling by step over its own length moves exactly 0.5 blocks per iteration, whatever
            // the velocity's magnitude.
            currentPos = currentPos.add(velocity.scale(step / velocity.length()));
            
            // Spawn trail particles
            spawnProjectileParticles(level, currentPos, chargeLevel);
            
            // Check for entity collision
            AABB hitBox = new AABB(currentPos.subtract(0.5, 0.5, 0.5), currentPos.add(0.5, 0.5, 0.5));
            // Each step checks a 1×1×1 box centred on the current point for living entities that
            // are not the shooter, still alive and not already hit.
            List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, hitBox, 
                entity -> entity != shooter && entity.isAlive() && !alreadyHit.contains(entity));
            
            if (!hitEntities.isEmpty()) {
                for (LivingEntity target : hitEntities) {
                    hitEntity(target, shooter, damage, chargeLevel);
                    alreadyHit.add(target);
                    // A non-piercing lance stops after the first entity in the list; others in the
                    // same box are not hit directly but can still take blast damage.
                    if (!piercing) {
                        // Non-piercing projectiles explode on first hit
                        createImpactExplosion(level, currentPos, explosionRadius, shooter, damage);
                        return;
                    }
                }
                
                // A piercing lance keeps travelling after hitting and marks each step where it
                // connects with a crit burst.
                if (piercing) {
                    spawnPierceEffect(level, currentPos);
                }
            }
            
            // Check for block collision
            if (!level.getBlockState(BlockPos.containing(currentPos.x, currentPos.y, currentPos.z)).isAir()) {
                // Any block state that is not air stops the lance, including liquids and plants,
                // and the blast happens at the sample point inside that block.
                createImpactExplosion(level, currentPos, explosionRadius, shooter, damage);
                return;
            }
        }
        
        // Max range reached, final explosion
        createImpactExplosion(level, currentPos, explosionRadius, shooter, damage);
    }

    private void hitEntity(LivingEntity target, Player shooter, float damage, ChargeLevel level) {
        // Direct hits are credited to the shooter as a player attack.
        DamageSource damageSource = shooter.damageSources().playerAttack(shooter);
        target.hurt(damageSource, damage);
        
        // Knockback
        Vec3 knockback = shooter.getLookAngle().scale(level.getLevel() * 0.5);
        // Knockback is added to the target's current motion along the shooter's look direction,
        // half a unit per charge-level value; a level of 2 adds 1.0.
        target.setDeltaMovement(target.getDeltaMovement().add(knockback));
        
        if (target.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CRIT, 
                target.getX(), target.getY() + target.getBbHeight() / 2, target.getZ(),
                10, 0.3, 0.3, 0.3, 0.1);
        }
    }

    /**
     * The impact only sends particles and damages entities; it does not touch blocks.
     */
    private void createImpactExplosion(ServerLevel level, Vec3 pos, float radius, Player shooter, float damage) {
        // Explosion particles
        level.sendParticles(ParticleTypes.EXPLOSION, pos.x, pos.y, pos.z, 1, 0, 0, 0, 0);
        level.sendParticles(ParticleTypes.FLASH, pos.x, pos.y, pos.z, 3, 0.5, 0.5, 0.5, 0.0);
        
        // Area damage
        if (radius > 0) {
            // The box is a quick filter; the distance check below narrows it to a sphere.
            AABB explosionBox = new AABB(pos.subtract(radius, radius, radius), pos.add(radius, radius, radius));
            List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, explosionBox, 
                entity -> entity != shooter);
            
            for (LivingEntity entity : entities) {
                double distance = entity.position().distanceTo(pos);
                // Distance is measured from the entity's feet position to the impact point.
                if (distance <= radius) {
                    // Damage falls off linearly to zero at the edge and is halved: 18 damage with
                    // radius 3 at 1.5 blocks gives 18 × 0.5 × 0.5 = 4.5, and at the centre 9.
                    float explosionDamage = damage * (float)(1.0 - distance / radius) * 0.5f;
                    entity.hurt(shooter.damageSources().playerAttack(shooter), explosionDamage);
                }
            }
        }
    }

    private void spawnProjectileParticles(ServerLevel level, Vec3 pos, ChargeLevel chargeLevel) {
        // Each charge level has its own trail particle; any level not listed falls back to CLOUD.
        SimpleParticleType type = switch (chargeLevel) {
            case WEAK -> ParticleTypes.INSTANT_EFFECT;
            case MEDIUM -> ParticleTypes.ENCHANT;
            case STRONG -> ParticleTypes.END_ROD;
            case MAXIMUM -> ParticleTypes.DRAGON_BREATH;
            case OVERCHARGED -> ParticleTypes.SOUL_FIRE_FLAME;
            default -> ParticleTypes.CLOUD;
        };
        
        // Two particles per step with slight spread; at 100 steps that is up to 200 trail
        // particles per lance.
        level.sendParticles(type, pos.x, pos.y, pos.z, 2, 0.1, 0.1, 0.1, 0.01);
    }

    private void spawnPierceEffect(ServerLevel level, Vec3 pos) {
        level.sendParticles(ParticleTypes.CRIT, pos.x, pos.y, pos.z, 5, 0.2, 0.2, 0.2, 0.1);
    }

    private void playCastEffects(ServerLevel level, Player player, ChargeLevel chargeLevel) {
        // Spirit circle
        for (int i = 0; i < 20; i++) {
            double angle = 2 * Math.PI * i / 20;
            double radius = 1.5;
            double x = player.getX() + Math.cos(angle) * radius;
            double z = player.getZ() + Math.sin(angle) * radius;
            
            level.sendParticles(ParticleTypes.ENCHANT, x, player.getY() + 1.0, z, 1, 0, 0.5, 0, 0.1);
        }
        
        // Sound
        float pitch = 0.8f + (chargeLevel.getLevel() * 0.2f);
        level.playSound(null, player.blockPosition(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.0f, pitch);
    }

    private float calculateDamage(ChargeLevel level) {
        // Damage per charge level; any level not listed deals 5.
        return switch (level) {
            case WEAK -> 8.0f;
            case MEDIUM -> 12.0f;
            case STRONG -> 18.0f;
            case MAXIMUM -> 25.0f;
            case OVERCHARGED -> 40.0f;
            default -> 5.0f;
        };
    }

    private float calculateExplosionRadius(ChargeLevel level) {
        // Blast radius per charge level; WEAK and unlisted levels get 0, which skips area damage
        // entirely and leaves only the impact particles.
        return switch (level) {
            case WEAK -> 0.0f;
            case MEDIUM -> 2.0f;
            case STRONG -> 3.0f;
            case MAXIMUM -> 4.0f;
            case OVERCHARGED -> 6.0f;
            default -> 0.0f;
        };
    }

    @Override
    public void onCharging(Player player, int ticksCharged) {
        // Swirling spirit energy
        if (ticksCharged % 3 == 0 && player.level() instanceof ServerLevel serverLevel) {
            double radius = 1.0 + (ticksCharged / 40.0);
            double angle = (ticksCharged * 0.3) % (2 * Math.PI);
            
            for (int i = 0; i < 2; i++) {
                double currentAngle = angle + (i * Math.PI);
                double x = player.getX() + Math.cos(currentAngle) * radius;
                double z = player.getZ() + Math.sin(currentAngle) * radius;
                
                serverLevel.sendParticles(ParticleTypes.END_ROD, x, player.getY() + 1.5, z, 1, 0, 0, 0, 0);
            }
        }
        
        // A hum plays every 15 ticks, with pitch rising 0.01 per tick: 0.65 at tick 15 and 1.1 at
        // tick 60.
        if (ticksCharged % 15 == 0 && player.level() instanceof ServerLevel serverLevel) {
            float pitch = 0.5f + (ticksCharged / 100.0f);
            serverLevel.playSound(null, player.blockPosition(), SoundEvents.BEACON_AMBIENT, 
                SoundSource.PLAYERS, 0.3f, pitch);
        }
    }

    @Override
    public float onInterrupted(AbilityContext context) {
        // Spirit energy dissipates
        return 0.7f;
    }

    @Override
    public void applyBacklash(AbilityContext context) {
        Player player = context.getPlayer();
        // Backlash only applies to an overcharged cast on the server: 15 magic damage to the
        // caster, then a push away from where they look.
        if (context.isOvercharged() && player.level() instanceof ServerLevel serverLevel) {
            // Self-inflicted damage from overcharged spirit
            player.hurt(player.damageSources().magic(), 15.0f);
            
            // Knockback
            Vec3 knockback = player.getLookAngle().scale(-2.0);
            // The caster's motion is replaced, not added to, so any existing momentum is cancelled
            // by the recoil.
            player.setDeltaMovement(knockback);
            
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, 
                player.getX(), player.getY() + 1.0, player.getZ(), 1, 0, 0, 0, 0);
            
            // Passing false sends this warning to chat instead of the action bar.
            player.displayClientMessage(Component.literal("§4§lThe spirit lance backfired violently!"), false);
        }
    }

    @Override
    public float getCorruptionChance(AbilityContext context) {
        // A cast that is not overcharged has no corruption chance.
        if (!context.isOvercharged()) {
            return 0.0f;
        }
        
        // The chance grows by 1/60 per percent of charge above 100 and is capped at 0.7: 130%
        // charge gives 0.5, and 142% or more gives the cap.
        float overcharge = context.getChargePercentage() - 100.0f;
        return Math.min(0.7f, overcharge / 60.0f);
    }
}
