// Stand-in for Minecraft (not the game's code): pools of loot rolled when, for example, a mob dies.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void getRandomItems(Consumer<ItemStack> output) {
        // Pools roll with no loot context, so no conditions or item functions apply, unlike
        // Minecraft's loot tables.
        pools.forEach(pool -> pool.addRandomItems(output));
    }

    public List<ItemStack> getRandomItems() {
        List<ItemStack> items = new ArrayList<>();
        getRandomItems(items::add);
        return items;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
