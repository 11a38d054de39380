/*
 * Defines the ritual altar block. It creates a RitualAltarBlockEntity for its position and, on a
 * server-side use with an empty hand, opens that entity's menu for the player. It does not
 * override getTicker, so no tick method is bound for the altar.
 */
package net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class RitualAltarBlock extends BaseEntityBlock {
    /**
     * The codec carries only the block properties, which matches the single-argument constructor.
     */
    public static final MapCodec<RitualAltarBlock> CODEC = simpleCodec(RitualAltarBlock::new);

    public RitualAltarBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RitualAltarBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Both checks must pass. If the block entity at pos is missing or of another type, no menu
        // opens, but the use is still reported as handled.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof RitualAltarBlockEntity altar) {
            // ModMenuTypes lee la posicion para encontrar el altar en el cliente
            serverPlayer.openMenu(altar, pos);
        }
        // SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
