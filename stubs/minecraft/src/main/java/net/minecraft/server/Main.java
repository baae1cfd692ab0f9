// Stand-in for Minecraft (not the game's code): starts a server after the loader has loaded the mods, lists what
// mods registered, runs some ticks and stops.
package net.minecraft.server;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Main {
    public static final int TICKS = 200;

    private Main() {
    }

    public static void main(String[] args) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft"))
                    .forEach(id -> System.out.println("Registered " + registry.key().identifier().getPath() + " " + id));
        }
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < TICKS; i++) {
            server.tickServer();
        }
        System.out.println("Server ran " + server.getTickCount() + " ticks and stopped");
    }
}
