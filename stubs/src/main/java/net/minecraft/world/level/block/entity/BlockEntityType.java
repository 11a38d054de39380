// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Makes the block entities of one kind; the EntityBlock that sets it decides where it stands. */
public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<T> factory;

    private BlockEntityType(BlockEntitySupplier<T> factory) {
        this.factory = factory;
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<T> factory;

        private Builder(BlockEntitySupplier<T> factory) {
            this.factory = factory;
        }

        /**
         * Ignores validBlocks; the game keeps them to check which blocks may hold one.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<T> factory, Block... validBlocks) {
            return new Builder<>(factory);
        }

        /** The argument is the game's data-fixer type, which the mod leaves null. */
        public BlockEntityType<T> build(Object dataFixerType) {
            return new BlockEntityType<>(factory);
        }
    }
}
