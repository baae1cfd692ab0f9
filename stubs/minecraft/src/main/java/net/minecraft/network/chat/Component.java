// Stand-in for Minecraft (not the game's code): a translatable text, kept as its key (no language files are read).
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component translatable(String key) {
        return new Component(key);
    }
}
