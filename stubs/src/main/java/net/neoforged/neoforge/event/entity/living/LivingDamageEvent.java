// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    /** The entity hurt (a LivingEntity), typed as the mod tests it. */
    public Entity getEntity() { return entity; }
    public DamageSource getSource() { return source; }

    /** Fired just before the damage lowers the health. */
    public static class Pre extends LivingDamageEvent {
        private final float damage;

        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source);
            this.damage = damage;
        }

        /**
         * Fixed here; NeoForge's Pre allows setNewDamage.
         */
        public float getNewDamage() { return damage; }
    }
}
