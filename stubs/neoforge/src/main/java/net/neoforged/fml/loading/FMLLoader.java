// Stand-in for NeoForge's FML (not its code): reads every META-INF/neoforge.mods.toml on the classpath, applies the
// mixin configs, constructs each @Mod class with its own mod bus, puts @EventBusSubscriber classes on the game bus,
// fires the registry events, then starts the game.
package net.neoforged.fml.loading;

import com.moandjiezana.toml.Toml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FMLLoader {
    private FMLLoader() {
    }

    public static void main(String[] args) throws Exception {
        if (launch()) {
            net.minecraft.client.main.Main.main(args);
        } else {
            net.minecraft.server.Main.main(args);
        }
        stubs.launch.MixinAgent.printWoven();
    }

    /** Loads the mods; true on the client side. */
    public static boolean launch() throws Exception {
        // The bus logs through log4j's API; its simple logger stands in for a logging backend.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Set<String> modIds = new HashSet<>();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            Toml toml;
            try (InputStream in = url.openStream()) {
                toml = new Toml().read(in);
            }
            toml.getTables("mods").forEach(mod -> modIds.add(mod.getString("modId")));
            for (Toml mixins : toml.getTables("mixins") != null ? toml.getTables("mixins") : List.<Toml>of()) {
                Mixins.addConfiguration(mixins.getString("config"));
            }
            roots.add(root(url.toURI()));
        }
        List<IEventBus> modBuses = new ArrayList<>();
        for (Path root : roots) {
            // Classes are read, not loaded, so that mixin classes and classes of the other side stay untouched.
            List<String> subscribers = new ArrayList<>();
            for (Map.Entry<String, String> annotated : scan(root)) {
                if (annotated.getValue().equals(Mod.class.descriptorString())) {
                    Class<?> modClass = Class.forName(annotated.getKey());
                    if (modIds.contains(modClass.getAnnotation(Mod.class).value())) {
                        IEventBus modBus = BusBuilder.builder().build();
                        System.out.println("NeoForge: constructing mod " + modClass.getName());
                        modClass.getConstructor(IEventBus.class).newInstance(modBus);
                        modBuses.add(modBus);
                    }
                } else if (annotated.getValue().equals(EventBusSubscriber.class.descriptorString())) {
                    subscribers.add(annotated.getKey());
                }
            }
            for (String subscriber : subscribers) {
                System.out.println("NeoForge: game bus subscriber " + subscriber);
                NeoForge.EVENT_BUS.register(Class.forName(subscriber));
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBuses.forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        return MixinEnvironment.getCurrentEnvironment().getSide() == MixinEnvironment.Side.CLIENT;
    }

    /** The classpath root holding META-INF/neoforge.mods.toml. */
    private static Path root(URI toml) throws IOException {
        if (toml.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(toml, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // Opened by an earlier mod in the same jar.
            }
        }
        return Path.of(toml).getParent().getParent();
    }

    /** Each class under root with each of its annotations, as (class name, annotation descriptor). */
    private static List<Map.Entry<String, String>> scan(Path root) throws IOException {
        List<Map.Entry<String, String>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                String name = reader.getClassName().replace('/', '.');
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        found.add(Map.entry(name, descriptor));
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        return found;
    }
}
