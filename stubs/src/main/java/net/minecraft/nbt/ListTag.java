// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> items = new ArrayList<>();

    public boolean add(Tag t) { return items.add(t); }
    public int size() { return items.size(); }
    /**
     * An index out of range throws here; the game gives an empty tag.
     */
    public CompoundTag getCompound(int i) { return items.get(i) instanceof CompoundTag t ? t : new CompoundTag(); }

    @Override
    public ListTag copy() {
        ListTag l = new ListTag();
        items.forEach(t -> l.items.add(t.copy()));
        return l;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag l && l.items.equals(items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
