// Stand-in for Minecraft (not the game's code): one entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public interface LootPoolEntryContainer {
    void createItemStacks(Consumer<ItemStack> output);

    interface Builder {
        LootPoolEntryContainer build();
    }
}
