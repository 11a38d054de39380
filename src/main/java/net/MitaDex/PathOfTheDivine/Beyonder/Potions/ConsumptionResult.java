/*
 * The three possible outcomes of drinking a Beyonder potion.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Potions;

public enum ConsumptionResult {
    SUCCESS,
    MONSTERIZE,
    INSTANT_DEATH
}
