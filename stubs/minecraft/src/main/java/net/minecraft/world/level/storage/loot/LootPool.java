// Stand-in for Minecraft (not the game's code): a pool rolled a fixed number of times, each roll taking one entry at random.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {
    private final int rolls;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(int rolls, List<LootPoolEntryContainer> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(Consumer<ItemStack> output) {
        for (int i = 0; i < rolls && !entries.isEmpty(); i++) {
            // Each roll picks an entry uniformly at random and checks no conditions; Minecraft
            // weighs entries by weight and quality and skips entries whose conditions fail.
            entries.get(ThreadLocalRandom.current().nextInt(entries.size())).createItemStacks(output);
        }
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private int rolls = 1;

        public Builder setRolls(int rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(entries));
        }
    }
}
