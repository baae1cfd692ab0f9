// Stand-in for Fabric Loader (not its code): reads every fabric.mod.json on the classpath, applies the mods' mixin
// configs, runs their entrypoints for this side, then starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {
    private Knot() {
    }

    public static void main(String[] args) throws Exception {
        boolean client = launch();
        if (client) {
            net.minecraft.client.main.Main.main(args);
        } else {
            net.minecraft.server.Main.main(args);
        }
        stubs.launch.MixinAgent.printWoven();
    }

    /** Loads the mods; true on the client side. */
    public static boolean launch() throws Exception {
        boolean client = MixinEnvironment.getCurrentEnvironment().getSide() == MixinEnvironment.Side.CLIENT;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement config : array(mod, "mixins")) {
                // Each entry must be a plain string, while Fabric Loader also accepts objects
                // naming a config and an environment.
                Mixins.addConfiguration(config.getAsString());
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement entrypoint : array(mod.getAsJsonObject("entrypoints"), "main")) {
                System.out.println("Fabric: " + mod.get("id").getAsString() + " main entrypoint " + entrypoint.getAsString());
                ((ModInitializer) create(entrypoint)).onInitialize();
            }
        }
        if (client) {
            for (JsonObject mod : mods) {
                for (JsonElement entrypoint : array(mod.getAsJsonObject("entrypoints"), "client")) {
                    System.out.println("Fabric: " + mod.get("id").getAsString() + " client entrypoint " + entrypoint.getAsString());
                    ((ClientModInitializer) create(entrypoint)).onInitializeClient();
                }
            }
        }
        return client;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object != null && object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Entrypoints are only class names built through a no-argument constructor, while Fabric
        // Loader also accepts objects with adapters and field or method references.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
