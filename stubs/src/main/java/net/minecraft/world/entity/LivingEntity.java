// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * LivingEntity with health capped at a fixed 20 instead of the max-health attribute, and effects
 * in a plain map with no effect events; hurt applies no armour, resistance or invulnerability
 * frames after a hit.
 */
public class LivingEntity extends Entity {
    private float health;
    private float speed;
    private boolean dead;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public float getMaxHealth() { return 20.0f; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }

    @Override
    public boolean isPickable() { return isAlive(); }

    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }

    // Effects

    /** A new effect is kept; over an existing one it replaces it when its amplifier is higher, or equal with a longer duration. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance current = effects.get(instance.getEffect());
        if (current != null && (instance.getAmplifier() < current.getAmplifier()
                || instance.getAmplifier() == current.getAmplifier() && instance.getDuration() <= current.getDuration())) {
            return false;
        }
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }

    public Collection<MobEffectInstance> getActiveEffects() { return new ArrayList<>(effects.values()); }

    @Override
    public boolean isInvisible() { return super.isInvisible() || hasEffect(MobEffects.INVISIBILITY); }

    /** Effects count down and end; a dead mob leaves the world. */
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(e -> !e.tick());
    }

    // Damage

    /** Fires LivingIncomingDamageEvent (cancellable), then LivingDamageEvent.Pre, lowers health, and fires LivingDeathEvent at 0. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, incoming.getAmount()));
        setHealth(health - pre.getNewDamage());
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        if (dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            if (health <= 0) health = 1;
            return;
        }
        dead = true;
    }

    @Override
    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    /**
     * Unlike the game, no knockback event fires, knockback resistance is ignored and the upward
     * push applies even off the ground.
     */
    public void knockback(double strength, double dx, double dz) {
        Vec3 dir = new Vec3(dx, 0, dz).normalize().scale(strength);
        Vec3 old = getDeltaMovement();
        setDeltaMovement(old.x / 2 - dir.x, Math.min(0.4, old.y / 2 + strength), old.z / 2 - dir.z);
        hurtMarked = true;
    }

    /** True when only air lies between the two entities' eyes. */
    public boolean hasLineOfSight(Entity other) {
        // Every non-air block on the sampled line blocks sight, grass included, where the game
        // traces only collision shapes.
        if (other.level() != level) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double length = from.distanceTo(to);
        for (double d = 0.5; d < length; d += 0.25) {
            Vec3 p = from.add(to.subtract(from).scale(d / length));
            if (!level.getBlockState(BlockPos.containing(p)).isAir()) return false;
        }
        return true;
    }
}
