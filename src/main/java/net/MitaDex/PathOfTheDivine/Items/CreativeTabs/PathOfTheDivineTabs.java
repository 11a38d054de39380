/*
 * Registers two creative-mode inventory tabs under the "pathofthedivine" namespace through a
 * deferred register: one lists ingredient items and the other lists potion recipe scrolls. Each
 * tab is built inside a supplier, so the item suppliers it calls are read only when the tab is
 * built or its contents are filled, not when this class loads. register(eventBus) must run on the
 * mod event bus before registration happens, or neither tab exists. Items show in a tab in the
 * order they are passed to output.accept.
 */
package net.MitaDex.PathOfTheDivine.Items.CreativeTabs;

import java.util.function.Supplier;

import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivineItems;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivinePotionRecipes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PathOfTheDivineTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pathofthedivine");

    /**
     * The icon is a supplier too, so the mint item is looked up only when the tab first draws its
     * icon, after items have been registered.
     */
    public static final Supplier<CreativeModeTab> INGREDIENTS_TAB = CREATIVE_MODE_TABS.register("ingredients_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("creativetab.pathofthedivine.ingredients_tab"))
            .icon(() -> new ItemStack(PathOfTheDivineItems.MINT_LEAVE.get()))
            .displayItems((itemDisplayParameters, output) -> {
                // Entries are added once per call to the display callback; anything not accepted
                // here simply does not appear in this tab.
                output.accept(PathOfTheDivineItems.MINT_LEAVE.get());
                output.accept(PathOfTheDivineItems.BEYONDER_BREWING_STAND_ITEM.get());
            }).build());

    /**
     * The scroll whose icon is shown is also accepted below, so the icon always matches an item
     * that is in the tab.
     */
    public static final Supplier<CreativeModeTab> POTION_RECIPE_TABS = CREATIVE_MODE_TABS.register(
            "potion_recipes", () -> CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.pathofthedivine.potion_recipes"))
                    .icon(() -> new ItemStack(PathOfTheDivinePotionRecipes.SEER_SEQUENCE_9.get()))
                    .displayItems((itemDisplayParameters, output) -> {
                        // SEQUENCE 9 Recipe Scrolls
                        output.accept(PathOfTheDivinePotionRecipes.APPRENTICE_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.ASSASSIN_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.SAILOR_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.SEER_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.MARAUDER_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.HUNTER_SEQUENCE_9.get());
                        output.accept(PathOfTheDivinePotionRecipes.SLEEPLESS_SEQUENCE_9.get());

                        // SEQUENCE 8 Recipe Scrolls
                        output.accept(PathOfTheDivinePotionRecipes.CLOWN_SEQUENCE_8.get());
                        // Sequence 8 scrolls come after every sequence 9 scroll, so the tab lists
                        // them in two blocks by sequence.
                        output.accept(PathOfTheDivinePotionRecipes.TRICKMASTER_SEQUENCE_8.get());
                        output.accept(PathOfTheDivinePotionRecipes.INSTIGATOR_SEQUENCE_8.get());
                        output.accept(PathOfTheDivinePotionRecipes.FOLK_OF_RAGE_SEQUENCE_8.get());
                        output.accept(PathOfTheDivinePotionRecipes.SWINDLER_SEQUENCE_8.get());
                        output.accept(PathOfTheDivinePotionRecipes.MIDNIGHT_POET_SEQUENCE_8.get());
                        output.accept(PathOfTheDivinePotionRecipes.PROVOKER_SEQUENCE_8.get());
                    }).build());

    /**
     * Attaches the deferred register to the given bus so both tabs are created during
     * registration; calling it twice, or never, breaks tab registration.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
