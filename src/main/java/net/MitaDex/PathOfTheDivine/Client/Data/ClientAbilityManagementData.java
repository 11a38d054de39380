/*
 * Keeps a static client-side list of ability groups and a map of slot-to-group assignments for the
 * management menu. Setters replace the whole contents, and getters hand back copies, so callers
 * cannot change the stored data through the returned collections.
 */
package net.MitaDex.PathOfTheDivine.Client.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Datos del cliente para el menú de gestión de habilidades
 */
public class ClientAbilityManagementData {

    /**
     * One ability group as shown in the menu; abilityNames and descriptions are kept as given,
     * with no check that their sizes match abilityCount.
     */
    public record GroupInfo(
        String id,
        String name,
        int abilityCount,
        List<String> abilityNames,
        List<String> descriptions
    ) {}

    private static final List<GroupInfo> availableGroups = new ArrayList<>();
    private static final Map<Integer, String> currentAssignments = new HashMap<>();

    /**
     * Clears the list before adding, so the new list fully replaces the old one.
     */
    public static void setAvailableGroups(List<GroupInfo> groups) {
        availableGroups.clear();
        availableGroups.addAll(groups);
    }

    /**
     * Returns a new list on each call, so changes to it do not reach the stored groups.
     */
    public static List<GroupInfo> getAvailableGroups() {
        return new ArrayList<>(availableGroups);
    }

    /**
     * Searches the list in order and returns the first group with a matching id, or null if none
     * matches.
     */
    public static GroupInfo getGroupInfo(String groupId) {
        return availableGroups.stream()
            .filter(g -> g.id().equals(groupId))
            .findFirst()
            .orElse(null);
    }

    public static void setCurrentAssignments(Map<Integer, String> assignments) {
        currentAssignments.clear();
        currentAssignments.putAll(assignments);
    }

    public static Map<Integer, String> getCurrentAssignments() {
        return new HashMap<>(currentAssignments);
    }

    public static void reset() {
        availableGroups.clear();
        currentAssignments.clear();
    }
}
