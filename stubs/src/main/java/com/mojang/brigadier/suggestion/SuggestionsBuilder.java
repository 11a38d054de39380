// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Collects suggested texts for the argument being typed. */
public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggested = new ArrayList<>();

    /** remaining: what has been typed so far for this argument. */
    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        // Text equal to the typed part is kept; Brigadier drops it.
        suggested.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(suggested);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
