/*
 * Mod entry point: registers items, blocks and the item group, then hooks the block-damage tick
 * event and the goat-milking event.
 */
package com.norvomex.goatexpansion;

import com.norvomex.goatexpansion.blocks.ModBlocksRegistry;
import com.norvomex.goatexpansion.item_groups.ModItemGroupRegistry;
import com.norvomex.goatexpansion.items.ModItemsRegistry;
import com.norvomex.goatexpansion.items.custom.GoatMilkBucket;
import com.norvomex.goatexpansion.utils.BlockDamageHandler;

import net.fabricmc.api.ModInitializer;

public class GoatExpansionMod implements ModInitializer {

	@Override
	public void onInitialize() {
        ModItemsRegistry.init();
        // The init body is empty, but calling it loads ModBlocksRegistry and its superclass
        // ModBlocks, whose static field registers the ram block.
        ModBlocksRegistry.init();
        ModItemGroupRegistry.init();
		BlockDamageHandler.registerTickEvent();
		GoatMilkBucket.registerGoatMilkingEvent();
	}
}
