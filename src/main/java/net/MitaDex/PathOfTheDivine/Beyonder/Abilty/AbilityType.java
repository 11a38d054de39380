package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

public enum AbilityType {
    INSTANT, // Press and release
    /**
     * Only HYBRID consumes spirituality while charging; see Ability.consumesWhileCharging.
     */
    CHARGED, // Hold to charge, release to cast
    HYBRID, // Charge while consuming spirituality
    TOGGLEABLE // Toggle on/off and consume spirituality while active
}
