/*
 * Maps a pathway name and a sequence number to the display title of a rank. Non-beyonders get one
 * fixed title whatever the other arguments are. Otherwise the pathway is matched without regard to
 * case. Only seer has a title for every sequence from 0 to 9; the other listed pathways have
 * titles for 8 and 9 alone.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Pathway;

public class SequenceNames {

    /**
     * Obtiene el nombre del rango basado en pathway y secuencia
     */
    public static String getName(String pathway, int sequence, boolean isBeyonder) {
        // Checked before the pathway is read, so a non-beyonder gets this title for any pathway
        // and sequence.
        if (!isBeyonder) {
            return "Ordinary Human";
        }

        // Lower-casing means "Seer" and "SEER" resolve to the same branch.
        return switch (pathway.toLowerCase()) {
            case "seer" -> {
                yield switch (sequence) {
                    case 0 -> "Fool";
                    case 1 -> "Attendant of Mysteries";
                    case 2 -> "Miracle Invoker";
                    case 3 -> "Scholar of Yore";
                    case 4 -> "Bizarro Sorcerer";
                    case 5 -> "Marionettist";
                    case 6 -> "Faceless";
                    case 7 -> "Magician";
                    case 8 -> "Clown";
                    case 9 -> "Seer";
                    // Within a listed pathway, a sequence outside its table, such as seer with 10
                    // or -1, yields Unknown rather than the generic label below.
                    default -> "Unknown";
                };
            }
            case "marauder" -> {
                yield switch (sequence) {
                    case 8 -> "Swindler";
                    case 9 -> "Marauder";
                    default -> "Unknown";
                };
            }
            case "apprentice" -> {
                yield switch (sequence) {
                    case 8 -> "Trickmaster";
                    case 9 -> "Apprentice";
                    default -> "Unknown";
                };
            }
            case "sleepless" -> {
                yield switch (sequence) {
                    case 8 -> "Midnight Poet";
                    case 9 -> "Sleepless";
                    default -> "Unknown";
                };
            }
            case "assassin" -> {
                yield switch (sequence) {
                    case 8 -> "Instigator";
                    case 9 -> "Assassin";
                    default -> "Unknown";
                };
            }
            case "sailor" -> {
                yield switch (sequence) {
                    case 8 -> "Folk Of Rage";
                    case 9 -> "Sailor";
                    default -> "Unknown";
                };
            }
            case "hunter" -> {
                yield switch (sequence) {
                    case 8 -> "Provoker";
                    case 9 -> "Hunter";
                    default -> "Unknown";
                };
            }
            // Unlisted pathways get a generic label with the raw number, so getName("other", 7,
            // true) returns "Sequence 7".
            default -> "Sequence " + sequence;
        };
    }
}
