// Stand-in of FML's mod loading (the host's part). It reads the mod id from META-INF/neoforge.mods.toml,
// finds the @Mod class and the @EventBusSubscriber classes among the mod's own compiled classes (the
// classpath folder that holds that file, less the host's stand-in packages), registers each subscriber
// loaded on the client on the bus its annotation names (after constructing the mod with its mod bus, as
// FML does), and posts the registry, setup, capability, payload, renderer and creative-tab events in the
// game's order.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<String> HOST_PACKAGES = List.of("net/minecraft/", "net/neoforged/", "com/mojang/", "com/simibubi/", "net/createmod/");
    private static IEventBus modBus;
    private static Object mod;

    private ModLoader() {}

    /** Loads the mod once; later calls return at once. */
    public static synchronized void loadMods() {
        if (mod != null) return;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            String modId = readModId(toml);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (String name : files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class") && HOST_PACKAGES.stream().noneMatch(n::startsWith)).sorted().toList()) {
                    Class<?> clazz = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader());
                    Mod modAnnotation = clazz.getAnnotation(Mod.class);
                    if (modAnnotation != null && modAnnotation.value().equals(modId)) modClass = clazz;
                    EventBusSubscriber subscriber = clazz.getAnnotation(EventBusSubscriber.class);
                    // The subscriber's modid attribute is never read, so every annotated class
                    // whose sides include the client is registered; FML registers only those whose
                    // modid matches the mod being loaded.
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) subscribers.add(clazz);
                }
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
            CreativeModeTabs.bootstrap();
            // Only a constructor taking just the mod bus is looked up here; FML also accepts
            // constructors that take a ModContainer or Dist among their parameters.
            mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
            // As FML does, subscribers are injected after the mod is built; each class is initialised first.
            for (Class<?> clazz : subscribers) {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
                (clazz.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(clazz);
            }
            for (Registry<?> registry : BuiltInRegistries.IN_ORDER) modBus.post(new RegisterEvent(registry));
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
                modBus.post(new BuildCreativeModeTabContentsEvent(tab, key, tab.buildContents()));
            }
            System.out.println("[host] loaded mod " + modId + " (" + modClass.getName() + ")");
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
            return m.group(1);
        }
    }
}
