// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    @Nullable
    private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    /** The entity that caused the damage, if any. */
    @Nullable
    public Entity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type + ")";
    }
}
