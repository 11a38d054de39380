/*
 * Adds the beyonder, sanity/luck/status and divine-player command groups to the dispatcher
 * whenever NeoForge fires its command-registration event.
 */
package net.MitaDex.PathOfTheDivine.Commands;

import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Clase para registrar todos los comandos del mod
 */
@EventBusSubscriber(modid = "pathofthedivine")
public class CommandEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Each register call adds its own root literals to the same dispatcher, and then one line
        // is logged.
        BeyonderCommand.register(event.getDispatcher());
        SanityLuckCommands.register(event.getDispatcher());
        DivinePlayerCommand.register(event.getDispatcher());

        PathOfTheDivineMod.LOGGER.info("Registered Path of the Divine commands");
    }
}
