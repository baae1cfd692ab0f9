/*
 * Holds the ram block, which is built and registered as soon as the class loads, through
 * ModBlocksRegistry.registerBlock, with fixed strength values, a tool requirement and the ram's
 * own sound group.
 */
package com.norvomex.goatexpansion.blocks;

import com.norvomex.goatexpansion.blocks.custom.RamBlock;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class ModBlocks {

    public static final class_2248 RAM_BLOCK = ModBlocksRegistry.registerBlock(
            "ram",
            RamBlock::new,
            class_4970.class_2251.method_9637()
                    .method_9629(15.0F, 600.0F)
                    .method_29292()
                    .method_9626(RamBlock.RAM_BLOCK_PLACE_SOUND)
    );
}
