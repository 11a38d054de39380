// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game's bus: everything that is not fired on a mod's own bus. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    static {
        EVENT_BUS.start();
    }
}
