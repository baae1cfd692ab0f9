// Stand-in for Minecraft (not the game's code): a loot entry that rolls another table.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

public record NestedLootTable(Holder<LootTable> table) implements LootPoolEntryContainer {
    public static LootPoolEntryContainer.Builder lootTableReference(Holder<LootTable> table) {
        return () -> new NestedLootTable(table);
    }

    @Override
    public void createItemStacks(Consumer<ItemStack> output) {
        table.value().getRandomItems(output);
    }
}
