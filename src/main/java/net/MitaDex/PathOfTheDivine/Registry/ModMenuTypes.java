/*
 * Registers the mod's four menu types, each with a factory that receives a window id, the player
 * inventory and a buffer of extra data sent when the server opens the menu. The character and
 * ability menus ignore that buffer. The brewing menu passes all three arguments to its
 * constructor. The ritual altar menu reads a block position from the buffer to find its block
 * entity.
 */
package net.MitaDex.PathOfTheDivine.Registry;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlockEntity;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityManagementMenu;
import net.MitaDex.PathOfTheDivine.Menu.Main.CharacterMenu;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingMenu;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, "pathofthedivine");

    public static final DeferredHolder<MenuType<?>, MenuType<CharacterMenu>> CHARACTER_MENU =
            MENUS.register("character_menu",
                    () -> IMenuTypeExtension.create((windowId, inv, data) ->
                            new CharacterMenu(windowId, inv)
                    )
            );

    public static final DeferredHolder<MenuType<?>, MenuType<AbilityManagementMenu>> ABILITY_MANAGEMENT_MENU =
            MENUS.register("ability_management_menu",
                    () -> IMenuTypeExtension.create((windowId, inv, data) ->
                            new AbilityManagementMenu(windowId, inv)
                    )
            );

    public static final DeferredHolder<MenuType<?>, MenuType<BeyonderBrewingMenu>> BEYONDER_BREWING_STAND =
            MENUS.register("beyonder_brewing_stand",
                    () -> IMenuTypeExtension.create(BeyonderBrewingMenu::new)
            );

    public static final DeferredHolder<MenuType<?>, MenuType<RitualAltarMenu>> RITUAL_ALTAR =
            MENUS.register("ritual_altar",
                    () -> IMenuTypeExtension.create((windowId, inv, data) -> {
                        // Whatever opens this menu must write the altar's BlockPos into the extra
                        // data. The position is read first and used to look up the block entity in
                        // the opening player's level.
                        BlockEntity blockEntity = inv.player.level().getBlockEntity(data.readBlockPos());
                        if (blockEntity instanceof RitualAltarBlockEntity altar) {
                            return new RitualAltarMenu(windowId, inv, altar);
                        }
                        // This is reached when the position holds no RitualAltarBlockEntity, for
                        // instance when its block entity is missing or of another type. Throwing
                        // means no menu is created for that window id.
                        throw new IllegalStateException("Invalid block entity for ritual altar!");
                    })
            );

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
