// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A mod's config: the names of its values, in the order the builder defined them. */
public class ModConfigSpec {
    private final List<String> values;

    private ModConfigSpec(List<String> values) {
        this.values = Collections.unmodifiableList(values);
    }

    public List<String> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> values = new ArrayList<>();

        public ModConfigSpec build() {
            return new ModConfigSpec(new ArrayList<>(values));
        }
    }
}
