/*
 * Lists the Beyonder pathways, each pairing a lowercase id used in stored data and recipes with a
 * display name, plus NONE as a fallback.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Pathway;

public enum PathwayType {
    SEER("seer", "Seer"),
    APPRENTICE("apprentice", "Apprentice"),
    SLEEPLESS("sleepless", "Sleepless"),
    MARAUDER("marauder", "Marauder"),
    SPECTATOR("spectator", "Spectator"),
    SAILOR("sailor", "Sailor"),
    HUNTER("hunter", "Hunter"),
    ASSASSIN("assassin", "Assassin"),
    NONE("none", "None");

    private final String id;
    private final String displayName;

    PathwayType(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Ids are matched case-insensitively, so "SEER" gives SEER, while an unknown or null id falls
     * through to NONE instead of throwing.
     */
    public static PathwayType fromId(String id) {
        for (PathwayType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return NONE;
    }
}
