// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod whose META-INF/neoforge.mods.toml is on the class path: constructs its @Mod classes,
 * registers its @EventBusSubscriber classes, then fires the registration and setup events on its bus.
 */
public class ModLoader {
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    public static ModContainer getContainer(String modId) {
        return MODS.get(modId);
    }

    public static synchronized ModContainer load(Dist dist) {
        // Only the first neoforge.mods.toml found on the class path is read, and readModId takes
        // only the first modId in it, so one mod is loaded; NeoForge itself loads every mod listed
        // in every mods file it finds.
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        String modId = readModId(toml);
        if (MODS.containsKey(modId)) return MODS.get(modId);

        Component.loadLanguage(modId);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId);
        MODS.put(modId, container);
        NeoForgeRegistries.ATTACHMENT_TYPES.key();

        List<Class<?>> classes = listClasses(toml);
        for (boolean clientOnly : new boolean[]{false, true}) {
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                boolean common = mod != null && mod.dist().length > 1;
                if (mod != null && mod.value().equals(modId) && common != clientOnly && Arrays.asList(mod.dist()).contains(dist)) {
                    construct(c, modBus, container, dist);
                }
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist)) {
                subscribe(c, modBus);
            }
        }
        modBus.start();

        for (Registry<?> registry : orderedRegistries()) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new RegisterMenuScreensEvent());
        }
        // Each tab's event is fired once, here at load, with only the tab key; NeoForge fires it
        // whenever it builds a tab's contents.
        for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), id)));
        }
        return container;
    }

    /** Blocks, then items, then the rest, as the game fills them. */
    private static List<Registry<?>> orderedRegistries() {
        List<Registry<?>> ordered = new ArrayList<>();
        ordered.add(BuiltInRegistries.BLOCK);
        ordered.add(BuiltInRegistries.ITEM);
        for (Registry<?> r : BuiltInRegistries.REGISTRIES.values()) if (!ordered.contains(r)) ordered.add(r);
        return ordered;
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every class under the root (directory or jar) that holds the toml. */
    private static List<Class<?>> listClasses(URL toml) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(toml.getProtocol())) {
                ((JarURLConnection) toml.openConnection()).getJarFile().stream()
                        .map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            } else {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                            .filter(n -> n.endsWith(".class")).forEach(names::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the mod's classes", e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.equals("module-info.class") || n.contains("$")) continue;
            try {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load " + n, e);
            }
        }
        return classes;
    }

    private static void construct(Class<?> c, IEventBus modBus, ModContainer container, Dist dist) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructors()[0];
            Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t ->
                    t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + c.getName(), e);
        }
    }

    /** Each static @SubscribeEvent method goes on the mod bus when its event is a mod-bus event, else on the game's bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // Methods that are not static or do not take exactly one parameter are skipped without
            // notice here, whereas NeoForge's event bus throws for such @SubscribeEvent methods
            // when the class is registered.
            if (s == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            bus.addListener(s.priority(), s.receiveCanceled(), (Class<Event>) type, event -> {
                try {
                    m.invoke(null, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
