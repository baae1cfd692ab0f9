/*
 * Registers each block together with a block item of the same name. The block's settings are keyed
 * before the factory builds the block, the item is registered next, and the block is registered
 * last and returned into the ModBlocks static field.
 */
package com.norvomex.goatexpansion.blocks;

import com.norvomex.goatexpansion.utils.ModRegistryKey;

import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModBlocksRegistry extends ModBlocks {

    static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> blockFactory, class_4970.class_2251 settings) {
        class_5321<class_2248> blockKey = ModRegistryKey.ofBlock(name);
        // The settings get the block's registry key before the factory runs, so the block is built
        // already knowing its id.
        class_2248 block = blockFactory.apply(settings.method_63500(blockKey));
        registerBlockItem(name, block);
        return class_2378.method_39197(class_7923.field_41175, blockKey, block);
    }

    private static void registerBlockItem(String name, class_2248 block) {
        class_5321<class_1792> itemKey = ModRegistryKey.ofItem(name);
        // The item settings carry the item key in the same way, and the item wraps the block just
        // built.
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793().method_63686(itemKey));
        class_2378.method_39197(class_7923.field_41178, itemKey, blockItem);
    }

    /**
     * Intentionally empty: calling it forces class loading, which runs the ModBlocks static
     * initializers.
     */
    public static void init() { }
}
