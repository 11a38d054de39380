/*
 * Sends the named player a packet holding a recipe's title, main ingredient, secondary ingredients
 * and container, so that player's client can open the recipe screen.
 */
package net.MitaDex.PathOfTheDivine.Items.PotionRecipe;

import net.MitaDex.PathOfTheDivine.Network.Potions.OpenPotionRecipePacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class PotionRecipeScreenHandler {

    public static void openRecipeScreen(ServerPlayer player, String title, String mainIngredient,
                                        String[] secondaryIngredients, String container) {

        // Only this one player receives the packet; taking a ServerPlayer means it can only be
        // called on the server.
        PacketDistributor.sendToPlayer(player,
                new OpenPotionRecipePacket(title, mainIngredient, secondaryIngredients, container)
        );
    }
}
