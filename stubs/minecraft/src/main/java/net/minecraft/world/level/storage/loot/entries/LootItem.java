// Stand-in for Minecraft (not the game's code): a loot entry giving one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record LootItem(Item item) implements LootPoolEntryContainer {
    public static LootPoolEntryContainer.Builder lootTableItem(Item item) {
        return () -> new LootItem(item);
    }

    @Override
    public void createItemStacks(Consumer<ItemStack> output) {
        output.accept(new ItemStack(item));
    }
}
