/*
 * Builds registry keys for blocks, items, creative tabs and loot tables, each pairing the matching
 * registry with an identifier that GoatExpansion.id makes from the given name.
 */
package com.norvomex.goatexpansion.util;

import com.norvomex.goatexpansion.GoatExpansion;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

/** Shared {@link ResourceKey} factories for the mod's namespace. */
public final class ModKeys {
    private ModKeys() {
    }

    /**
     * Creating a key registers nothing, so the block, item, tab or loot table it names must still
     * be registered or loaded under it.
     */
    public static ResourceKey<Block> block(String name) {
        return ResourceKey.create(Registries.BLOCK, GoatExpansion.id(name));
    }

    public static ResourceKey<Item> item(String name) {
        return ResourceKey.create(Registries.ITEM, GoatExpansion.id(name));
    }

    public static ResourceKey<CreativeModeTab> tab(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, GoatExpansion.id(name));
    }

    public static ResourceKey<LootTable> lootTable(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, GoatExpansion.id(path));
    }
}
