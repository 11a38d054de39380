// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /** Records the burst: "id x y z count". */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type + " " + x + " " + y + " " + z + " " + count);
        // Returns count; the game returns how many players were sent the particles.
        return count;
    }

    /** Each block entity's saved data, keyed "x,y,z". */
    public CompoundTag saveBlockEntities(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        for (BlockEntity be : getBlockEntities()) {
            tag.put(be.getBlockPos().getX() + "," + be.getBlockPos().getY() + "," + be.getBlockPos().getZ(), be.saveWithoutMetadata(registries));
        }
        return tag;
    }

    /** Sets each block again, which makes its block entity anew, and loads the saved data into it. */
    public void loadBlockEntities(HolderLookup.Provider registries, CompoundTag tag) {
        for (BlockEntity old : getBlockEntities()) {
            BlockPos pos = old.getBlockPos();
            setBlock(pos, getBlockState(pos), 3);
            getBlockEntity(pos).loadWithComponents(tag.getCompound(pos.getX() + "," + pos.getY() + "," + pos.getZ()), registries);
        }
    }
}
