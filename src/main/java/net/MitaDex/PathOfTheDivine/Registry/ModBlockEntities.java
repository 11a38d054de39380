/*
 * Registers the block entity types for the beyonder brewing stand and the ritual altar, each valid
 * on exactly one block, through a deferred register that register attaches to the mod event bus.
 */
package net.MitaDex.PathOfTheDivine.Registry;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing.BeyonderBrewingStandBlockEntity;
import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlockEntity;
import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "pathofthedivine");

    /**
     * The block is looked up with get() only when the supplier runs during registration, so the
     * matching block must already be registered by then.
     */
    public static final DeferredHolder<BlockEntityType<?>,BlockEntityType<BeyonderBrewingStandBlockEntity>> BEYONDER_BREWING_STAND =
            BLOCK_ENTITIES.register("beyonder_brewing_stand",
                    () -> BlockEntityType.Builder.of(
                            BeyonderBrewingStandBlockEntity::new,
                            PathOfTheDivineBlocks.BEYONDER_BREWING_STAND.get()
                    ).build(null));

    /**
     * Like the brewing stand, this builder passes null to build, so no data-fixer type is attached
     * to the block entity type.
     */
    public static final DeferredHolder<BlockEntityType<?>,BlockEntityType<RitualAltarBlockEntity>> RITUAL_ALTAR =
            BLOCK_ENTITIES.register("ritual_altar",
                    () -> BlockEntityType.Builder.of(
                            RitualAltarBlockEntity::new,
                            PathOfTheDivineBlocks.RITUAL_ALTAR.get()
                    ).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
