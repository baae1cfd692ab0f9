// Stand-in for Minecraft (not the game's code): a server with one level and loaded loot tables, ticked on request.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ReloadableServerRegistries reloadableRegistries = new ReloadableServerRegistries();
    private int tickCount;

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ReloadableServerRegistries reloadableRegistries() {
        return reloadableRegistries;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * This takes no time-budget argument, unlike the game's tickServer(BooleanSupplier), and only
     * the counter and levels advance.
     */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
    }
}
