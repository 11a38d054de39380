// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A creature a player can tame; a test subclasses it for a wolf. */
public class TamableAnimal extends Mob {
    @Nullable
    private UUID owner;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() { return owner != null; }

    public void tame(Player player) {
        // Only the owner is stored; the game's tame also sets the tame flag.
        this.owner = player.getUUID();
    }

    @Nullable
    public UUID getOwnerUUID() { return owner; }

    @Override
    public boolean isAlliedTo(Entity other) {
        return owner != null && owner.equals(other.getUUID());
    }
}
