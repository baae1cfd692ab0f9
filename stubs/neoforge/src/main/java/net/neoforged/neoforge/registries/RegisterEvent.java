// Stand-in for NeoForge (not its code): posted on each mod bus once per registry, for the mod to fill it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    /** Registers the value if this event is for that registry; returns it, or null for another registry. */
    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> registryKey, Identifier id, Supplier<T> value) {
        if (!registryKey.equals(registry.key())) {
            return null;
        }
        return Registry.register((Registry<T>) registry, ResourceKey.create(registryKey, id), value.get());
    }
}
