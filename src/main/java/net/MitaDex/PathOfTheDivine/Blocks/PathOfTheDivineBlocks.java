/*
 * Declares the mod's deferred block registry under the pathofthedivine namespace, with the brewing
 * stand and the ritual altar as its entries. The suppliers run and the holders resolve only after
 * register has attached the registry to the mod event bus and registration has taken place.
 */
package net.MitaDex.PathOfTheDivine.Blocks;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing.BeyonderBrewingStandBlock;
import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlock;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PathOfTheDivineBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "pathofthedivine");

    /**
     * noOcclusion stops the block from hiding the faces of its neighbours. strength sets both
     * hardness and blast resistance, to 0.5 here and to 2.0 for the altar.
     */
    public static final DeferredHolder<Block, Block> BEYONDER_BREWING_STAND = BLOCKS.register("beyonder_brewing_stand",
            () -> new BeyonderBrewingStandBlock(BlockBehaviour.Properties.of().strength(0.5f).noOcclusion()));

    public static final DeferredHolder<Block, Block> RITUAL_ALTAR = BLOCKS.register("ritual_altar",
            () -> new RitualAltarBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
