/*
 * Matches the vanilla goat loot table by its key and exposes this mod's goat ham loot table key
 * and ham item. The item comes from ModItems, so bind must have run first.
 */
package com.norvomex.goatexpansion.loot;

import com.norvomex.goatexpansion.item.ModItems;
import com.norvomex.goatexpansion.util.ModKeys;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootTable;

public final class GoatLoot {
	public static final ResourceKey<LootTable> GOAT_HAM = ModKeys.lootTable("entities/goat_ham");

	private GoatLoot() {
	}

	public static boolean isVanillaGoat(ResourceKey<LootTable> key) {
		return key.identifier().getNamespace().equals("minecraft")
			&& key.identifier().getPath().equals("entities/goat");
	}

	public static Item goatHamItem() {
		return ModItems.goatHam();
	}
}
