// Stand-in for Minecraft (not the game's code): the type of one item component.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
