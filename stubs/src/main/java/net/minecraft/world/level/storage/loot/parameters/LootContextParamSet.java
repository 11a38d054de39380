// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

/** The values a kind of loot roll must be given. */
public final class LootContextParamSet {
    private final Set<LootContextParam<?>> required;

    /**
     * Keeps no allowed set, unlike the game's.
     */
    public LootContextParamSet(Set<LootContextParam<?>> required) {
        this.required = Set.copyOf(required);
    }

    public Set<LootContextParam<?>> getRequired() {
        return required;
    }
}
