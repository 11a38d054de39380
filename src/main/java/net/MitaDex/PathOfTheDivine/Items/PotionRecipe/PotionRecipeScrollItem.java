/*
 * A single-stack item that carries one fixed potion recipe and, when used on the server, sends
 * that recipe to the user's client in an OpenPotionRecipePacket. The four recipe strings are set
 * once per registered item in the constructor and sent unchanged on each use.
 */
package net.MitaDex.PathOfTheDivine.Items.PotionRecipe;

import net.MitaDex.PathOfTheDivine.Network.Potions.OpenPotionRecipePacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class PotionRecipeScrollItem extends Item{
    private final String title;
    private final String mainIngredient;
    private final String[] secondaryIngredients;
    private final String container;

    public PotionRecipeScrollItem(String title, String mainIngredient,
                                  String[] secondaryIngredients, String container) {
        // Each scroll stacks to one and shows uncommon rarity coloring.
        super(new Properties()
                .stacksTo(1)
                .rarity(Rarity.UNCOMMON));
        this.title = title;
        this.mainIngredient = mainIngredient;
        this.secondaryIngredients = secondaryIngredients;
        this.container = container;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Only the logical server sends the packet, so one use sends it once and not again from
        // the client side.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // Send packet to client to open recipe screen
            PacketDistributor.sendToPlayer(serverPlayer,
                    new OpenPotionRecipePacket(title, mainIngredient, secondaryIngredients, container)
            );
        }

        // Success is returned on both sides, so the hand swings; the stack is left in place and
        // not consumed.
        return InteractionResultHolder.success(stack);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is a literal built from the title with § color codes, so it is not translated.
        return Component.literal("§6Potion Recipe: §e" + title);
    }
}
