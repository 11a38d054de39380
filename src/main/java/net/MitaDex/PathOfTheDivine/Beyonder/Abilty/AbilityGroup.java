/*
 * Holds an ordered list of abilities with one selected index that wraps in either direction when
 * cycled. Abilities are only ever appended, so once any exist the index stays in range; on an
 * empty list selection returns null and cycling does nothing. Callers get a copy of the list, so
 * changing a returned list leaves the group unchanged.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Represents a group of related abilities where one ability is selected at a
 * time.
 */
public class AbilityGroup {
    private final String id;
    private final Component name;
    private final List<Ability> abilities;
    private int selectedIndex; // Which ability in this group is currently selected

    public AbilityGroup(String id, Component name) {
        this.id = id;
        this.name = name;
        this.abilities = new ArrayList<>();
        this.selectedIndex = 0;
    }

    public String getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public void addAbility(Ability ability) {
        abilities.add(ability);
    }

    public Ability getSelectedAbility() {
        if (abilities.isEmpty())
            return null;
        return abilities.get(selectedIndex);
    }

    public void cycleNext() {
        if (abilities.isEmpty())
            return;
        // With 3 abilities, index 2 wraps to 0.
        selectedIndex = (selectedIndex + 1) % abilities.size();
    }

    public void cyclePrevious() {
        if (abilities.isEmpty())
            return;
        // Adding the size first keeps the value non-negative: index 0 of 3 becomes (0 - 1 + 3) % 3
        // = 2.
        selectedIndex = (selectedIndex - 1 + abilities.size()) % abilities.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indices, including any index on an empty group, are ignored without error.
        if (index >= 0 && index < abilities.size()) {
            this.selectedIndex = index;
        }
    }

    public List<Ability> getAbilities() {
        // A new list on each call, though the Ability objects inside are the same instances.
        return new ArrayList<>(abilities);
    }

    public int size() {
        return abilities.size();
    }
}
