// Stand-in for Minecraft (not the game's code): one statistic, such as "bucket used".
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
