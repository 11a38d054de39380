/*
 * Checks that, once loading is done, the mod's namespace holds the expected number of entries in
 * each registry, and that its network payloads, key mappings and menu screens are in place. It
 * also checks that the mod's container builds a working configuration screen. Registry totals come
 * from modEntries. The config part gets the factory from the container, sets the screen on the
 * client held in mc, and renders it once.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Stream;

import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {

    /**
     * Counts only keys whose namespace equals the mod id, so entries from vanilla or other mods
     * never change the totals; an empty registry gives 0.
     */
    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(PathOfTheDivineMod.MODID)).count();
    }

    @Test
    void loaderBuildsTheModAndFillsEveryRegistry() {
        assertEquals(18, modEntries(BuiltInRegistries.ITEM));
        // The lookup uses a literal namespace and path rather than MODID, so the item must be
        // registered under exactly this id; getString gives the resolved display text compared
        // here.
        assertEquals("Beyonder Brewing Stand", BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("pathofthedivine", "beyonder_brewing_stand"))
                .getName(null).getString());
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK));
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(4, modEntries(BuiltInRegistries.MENU));
        assertEquals(6, modEntries(NeoForgeRegistries.ATTACHMENT_TYPES));
        assertEquals(2, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Payload ids are counted from the registrar's map by the same namespace test as the
        // registries above.
        assertEquals(18, PayloadRegistrar.registered().keySet().stream().filter(id -> id.getNamespace().equals("pathofthedivine")).count());
        // This total is the whole options list with no namespace filter, so any other key mapping
        // present would change it.
        assertEquals(5, mc.options.keyMappings.size());
        assertTrue(Stream.of(ModMenuTypes.CHARACTER_MENU, ModMenuTypes.ABILITY_MANAGEMENT_MENU, ModMenuTypes.BEYONDER_BREWING_STAND, ModMenuTypes.RITUAL_ALTAR)
                .allMatch(type -> MenuScreens.hasScreen(type.get())));

        // PathOfTheDivineMod registered the config, PathOfTheDivineClient its screen
        ModContainer container = ModLoader.getContainer(PathOfTheDivineMod.MODID);
        // Only the first config is inspected, so the common config must come first in the
        // container's list.
        assertEquals(ModConfig.Type.COMMON, container.getConfigs().get(0).getType());
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // The factory is given a null parent screen; setScreen then makes the result the client's
        // current screen, which the render below draws.
        mc.setScreen(factory.createScreen(container, null));
        assertInstanceOf(ConfigurationScreen.class, mc.screen);
        // The rendered texts must contain the common section label, showing the screen built its
        // contents from the registered config.
        assertTrue(mc.render(0, 0).getTexts().contains("Common settings"));
    }
}
