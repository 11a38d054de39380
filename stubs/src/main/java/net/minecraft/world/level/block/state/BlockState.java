// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The stand-in's blocks have no properties: one state per block. */
public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /** Solid: a block with collision. */
    public boolean isSolid() {
        // The game judges solidity from the collision shape instead.
        return block.hasCollision();
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
