/*
 * Stores a pathway name and a sequence number in an item stack's custom data and, when the stack
 * is used on the server, tries to move the player along that pathway. createPotion writes the two
 * values. use reads them back and passes them to PathwayChecker. Only on a SUCCESS result does it
 * grant the pathway abilities and update maximum spirituality for that sequence.
 */
package net.MitaDex.PathOfTheDivine.Items.Potions;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry;
import net.MitaDex.PathOfTheDivine.Beyonder.Potions.ConsumptionResult;
import net.MitaDex.PathOfTheDivine.Beyonder.Potions.PathwayChecker;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.SpiritualityHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class BeyonderPotionItem extends Item {
    private static final String PATHWAY_TAG = "Pathway";
    private static final String SEQUENCE_TAG = "Sequence";

    public BeyonderPotionItem(Properties properties) {
        super(properties);
    }

    // Crea una pocion con la pathway y secuencia guardadas en el stack
    public static ItemStack createPotion(Item item, String pathway, int sequence) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = new CompoundTag();
        tag.putString(PATHWAY_TAG, pathway);
        tag.putInt(SEQUENCE_TAG, sequence);
        // The values live in the CUSTOM_DATA component, so a stack built without createPotion has
        // no data and use passes on it.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack without custom data, a client-side call and a non-server player all return pass
        // without changing the stack, so potions are only consumed on the server.
        if (data == null || level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.pass(stack);
        }

        CompoundTag tag = data.copyTag();
        // A missing key reads as an empty string or 0, so a tag without a Sequence entry is
        // treated as sequence 0.
        String pathway = tag.getString(PATHWAY_TAG);
        int sequence = tag.getInt(SEQUENCE_TAG);

        if (PathwayChecker.consumePotion(serverPlayer, pathway, sequence) == ConsumptionResult.SUCCESS) {
            AbilityRegistry.grantPathwayAbilities(serverPlayer, serverPlayer.getData(ModAttachments.BEYONDER_DATA),
                    serverPlayer.getData(ModAttachments.ABILITY_DATA), pathway, sequence);
            SpiritualityHelper.updateMaxSpirituality(serverPlayer, sequence);
        }
        // One potion is used up whatever result consumePotion returned.
        stack.shrink(1);
        return InteractionResultHolder.consume(stack);
    }
}
