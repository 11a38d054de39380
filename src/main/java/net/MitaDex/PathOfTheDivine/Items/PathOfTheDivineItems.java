/*
 * Registers the mod's items with NeoForge under the "pathofthedivine" namespace; each entry's
 * supplier runs only when the item registry event fires, and none of them exist unless register is
 * called with the mod event bus.
 */
package net.MitaDex.PathOfTheDivine.Items;

import java.util.function.Supplier;

import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.MitaDex.PathOfTheDivine.Items.Potions.BeyonderPotionItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PathOfTheDivineItems {

    /**
     * Stack size given to the beyonder potion, so each potion takes a slot of its own.
     */
    private static final int Stack = 1;

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pathofthedivine");

    public static final DeferredItem<Item> BEYONDER_POTION = ITEMS.register("beyonder_potion",
            () -> new BeyonderPotionItem(new Item.Properties()
                    .stacksTo(Stack)
                    .rarity(Rarity.RARE)));

    /**
     * Block item for the brewing stand; its supplier calls get() on the block entry, so that block
     * must already be registered when items are built.
     */
    public static final DeferredItem<Item> BEYONDER_BREWING_STAND_ITEM = ITEMS.register("beyonder_brewing_stand",
            () -> new BlockItem(PathOfTheDivineBlocks.BEYONDER_BREWING_STAND.get(), new Item.Properties()));

    public static final DeferredItem<Item> RITUAL_ALTAR_ITEM = ITEMS.register("ritual_altar",
            () -> new BlockItem(PathOfTheDivineBlocks.RITUAL_ALTAR.get(), new Item.Properties()));


    public static final Supplier<Item> MINT_LEAVE = ITEMS.registerSimpleItem("mint_leave",
            new Item.Properties());

    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);

    }


}
