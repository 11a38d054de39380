package net.MitaDex.PathOfTheDivine;

import com.mojang.logging.LogUtils;

import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.MitaDex.PathOfTheDivine.Client.ClientModEvents;
import net.MitaDex.PathOfTheDivine.Items.CreativeTabs.PathOfTheDivineTabs;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivineItems;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivinePotionRecipes;
import net.MitaDex.PathOfTheDivine.Network.ModPayloads;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Registry.ModBlockEntities;
import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(PathOfTheDivineMod.MODID)
public class PathOfTheDivineMod {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "pathofthedivine";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge calls this with the mod event bus. Registers and listeners must be attached here,
     * before the registry and setup events fire.
     */
    public PathOfTheDivineMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        // Registers instance @SubscribeEvent methods, such as onServerStarting, on the game bus.
        // This needs at least one such method to exist.
        NeoForge.EVENT_BUS.register(this);

        // The attachment types registered here back player.getData(ModAttachments.ABILITY_DATA) in
        // the ability handlers.
        ModAttachments.register(modEventBus);

        // 1. Registro de Items
        PathOfTheDivineItems.register(modEventBus);

        // 2. Registro de Recetas (Lista de Ingredientes)
        PathOfTheDivinePotionRecipes.register(modEventBus);

        // 3. Registro de Bloques
        PathOfTheDivineBlocks.register(modEventBus);

        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // Payload types, including the ability sync packets, are registered through this mod bus
        // listener.
        modEventBus.addListener(ModPayloads::register);

        // Listener para renderizar HUD de magia
        NeoForge.EVENT_BUS.addListener(ClientModEvents::onRenderHUD);

        // Registrar las pestañas
        PathOfTheDivineTabs.register(modEventBus);

        // AGREGAR ITEMS A PESTAÑAS EXISTENTES (como CONSOMMABLES)
        modEventBus.addListener(this::addCreative);

        // HUD render listeners go on the game bus, not the mod bus.
        NeoForge.EVENT_BUS.addListener(ClientModEvents::onRenderAbilityHUD);

        // The COMMON spec registered here is what the client's config screen edits.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if(event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }
}
