/*
 * Registers this mod's key mappings and menu screens on the client side only, during mod loading.
 * The key mappings registered here are the ones ClientForgeEvents polls each tick. Each screen
 * factory tells the client which screen class to build when the server opens a menu of a given
 * type.
 */
package net.MitaDex.PathOfTheDivine.Events;

import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityManagementMenu;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityManagementScreen;
import net.MitaDex.PathOfTheDivine.Menu.CharacterScreen;
import net.MitaDex.PathOfTheDivine.Menu.Main.CharacterMenu;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingMenu;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingStandScreen;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarMenu;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarScreen;
import net.MitaDex.PathOfTheDivine.Registry.ModKeybindings;
import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "pathofthedivine", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Registers all five key mappings with the game, so they are listed in the controls settings
     * and can be rebound there.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeybindings.OPEN_CHARACTER_MENU);
        event.register(ModKeybindings.USE_ABILITY_Z);
        event.register(ModKeybindings.USE_ABILITY_X);
        event.register(ModKeybindings.USE_ABILITY_C);
        event.register(ModKeybindings.ABILITY_MODIFIER);
    }

    /**
     * Maps each menu type to a constructor for its screen. When the server opens one of these
     * menus, the client looks up the menu's type here and calls the matching lambda with the menu,
     * the player's inventory and the title. A menu type with no entry here would have no screen to
     * show on the client.
     */
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.CHARACTER_MENU.get(),
                (CharacterMenu menu, Inventory playerInv, Component title) -> {
                    return new CharacterScreen(menu, playerInv, title);
                });

        event.register(ModMenuTypes.ABILITY_MANAGEMENT_MENU.get(),
                (AbilityManagementMenu menu, Inventory playerInv, Component title) -> {
                    return new AbilityManagementScreen(menu, playerInv, title);
                });

        event.register(ModMenuTypes.BEYONDER_BREWING_STAND.get(),
                (BeyonderBrewingMenu menu, Inventory inventory, Component title) -> {
                    return new BeyonderBrewingStandScreen(menu, inventory, title);
                });

        event.register(ModMenuTypes.RITUAL_ALTAR.get(),
                (RitualAltarMenu menu, Inventory playerInv, Component title) -> {
                    return new RitualAltarScreen(menu, playerInv, title);
                });
    }
}
