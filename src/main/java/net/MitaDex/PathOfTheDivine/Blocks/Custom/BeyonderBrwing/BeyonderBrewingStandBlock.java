/*
 * Defines the brewing stand block. It creates the matching block entity for its position, binds
 * that entity's tick method only on the server, and opens the entity's menu when a player uses the
 * block with an empty hand. The codec rebuilds the block from its properties alone.
 */
package net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing;

import com.mojang.serialization.MapCodec;

import net.MitaDex.PathOfTheDivine.Registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BeyonderBrewingStandBlock extends BaseEntityBlock {
    /**
     * simpleCodec carries only the block properties, which is all the single-argument constructor
     * needs.
     */
    public static final MapCodec<BeyonderBrewingStandBlock> CODEC = simpleCodec(BeyonderBrewingStandBlock::new);

    public BeyonderBrewingStandBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BeyonderBrewingStandBlockEntity(pos, state);
    }

    /**
     * createTickerHelper returns null unless the given type is this mod's brewing stand type, so
     * the tick method is only ever bound to a matching block entity.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Solo el servidor prepara pociones
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.BEYONDER_BREWING_STAND.get(), BeyonderBrewingStandBlockEntity::tick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server and only when the entity at pos is a brewing stand.
        // Passing pos writes it into the open-menu data, which the client constructor of
        // BeyonderBrewingMenu reads back.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof BeyonderBrewingStandBlockEntity stand) {
            serverPlayer.openMenu(stand, pos);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the use counts as
        // handled on both sides even when no menu opened.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
