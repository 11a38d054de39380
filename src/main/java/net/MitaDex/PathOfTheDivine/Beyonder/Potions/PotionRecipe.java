/*
 * Holds one potion recipe, a main ingredient plus two secondaries, and the pathway id and sequence
 * it brews.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Potions;

import net.minecraft.world.item.Item;

public class PotionRecipe {
    private final Item mainIngredient;
    private final Item secondaryIngredient1;
    private final Item secondaryIngredient2;
    private final String pathway;
    private final int sequence;

    public PotionRecipe(Item mainIngredient, Item secondary1, Item secondary2,
                       String pathway, int sequence) {
        this.mainIngredient = mainIngredient;
        this.secondaryIngredient1 = secondary1;
        this.secondaryIngredient2 = secondary2;
        this.pathway = pathway;
        this.sequence = sequence;
    }

    /**
     * The main ingredient must match in its own slot, but the two secondaries may come in either
     * order; items are compared by reference. Example: the Seer sequence 9 recipe accepts spider
     * eye with gold nugget and paper in either secondary slot.
     */
    public boolean matches(Item main, Item sec1, Item sec2) {
        return main == mainIngredient &&
               ((sec1 == secondaryIngredient1 && sec2 == secondaryIngredient2) ||
                (sec1 == secondaryIngredient2 && sec2 == secondaryIngredient1));
    }

    public String getPathway() { return pathway; }
    public int getSequence() { return sequence; }
    public Item getMainIngredient() { return mainIngredient; }
    public Item getSecondaryIngredient1() { return secondaryIngredient1; }
    public Item getSecondaryIngredient2() { return secondaryIngredient2; }
}
