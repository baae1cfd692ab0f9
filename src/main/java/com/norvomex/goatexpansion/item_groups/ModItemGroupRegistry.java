/*
 * Registers the mod's item group and fills it through the item-group modify-entries event. init
 * calls registerItems, which registers the group under its own key and then subscribes a consumer
 * that adds the ram block, the goat foods, the milk bucket and every copper horn variant. The
 * entries are added only when the event fires for that key, so the item and block fields must be
 * registered by then.
 */
package com.norvomex.goatexpansion.item_groups;

import com.norvomex.goatexpansion.blocks.ModBlocks;
import com.norvomex.goatexpansion.items.ModItems;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModItemGroupRegistry extends ModItemGroup {

    public static void registerItemsInGroup(class_5321<class_1761> itemGroupKey, Consumer<FabricItemGroupEntries> consumer) {
        // Always registers the mod's own group under GOAT_EXPANSION_ITEM_GROUP, whatever key is
        // passed. Only the event subscription below uses itemGroupKey.
        class_2378.method_39197(class_7923.field_44687, GOAT_EXPANSION_ITEM_GROUP, GOAT_EXPANSION_ITEM_GROUP_BUILDER);
        ItemGroupEvents.modifyEntriesEvent(itemGroupKey).register(consumer::accept);
    }

    public static void registerItems() {
        // Entries appear in the group in the order they are added below.
        registerItemsInGroup(ModItemGroup.GOAT_EXPANSION_ITEM_GROUP, itemGroup -> {
            itemGroup.method_45421(ModBlocks.RAM_BLOCK);
            itemGroup.method_45421(ModItems.COOKED_GOAT_HAM);
            itemGroup.method_45421(ModItems.GOAT_HAM);
            itemGroup.method_45421(ModItems.GOAT_MILK_BUCKET);
            itemGroup.method_45421(ModItems.COOPER_HORN);
            itemGroup.method_45421(ModItems.COPPER_HORN_EXPOSED);
            itemGroup.method_45421(ModItems.COPPER_HORN_WEATHERED);
            itemGroup.method_45421(ModItems.COPPER_HORN_OXIDIZED);
            itemGroup.method_45421(ModItems.COPPER_HORN_WAXED);
            itemGroup.method_45421(ModItems.COPPER_HORN_EXPOSED_WAXED);
            itemGroup.method_45421(ModItems.COPPER_HORN_WEATHERED_WAXED);
            itemGroup.method_45421(ModItems.COPPER_HORN_OXIDIZED_WAXED);
        });
    }

    /**
     * Called from the mod initializer after the item and block registries have loaded.
     */
    public static void init() {
        registerItems();
    }

}
