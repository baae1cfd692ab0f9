/*
 * Builds the mod's creative item group object and its registry key when the class loads, but does
 * not register it. The icon is a supplier, so the ram block stack is created only when the icon is
 * requested. The title is the translation key itemGroup, then MOD_ID, then title.
 */
package com.norvomex.goatexpansion.item_groups;

import com.norvomex.goatexpansion.blocks.ModBlocks;
import com.norvomex.goatexpansion.utils.ModIdentifier;
import com.norvomex.goatexpansion.utils.ModRegistryKey;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5321;

public class ModItemGroup {

    public static final class_5321<class_1761> GOAT_EXPANSION_ITEM_GROUP = ModRegistryKey.ofItemGroup("goat_expansion_item_group");
    public static final class_1761 GOAT_EXPANSION_ITEM_GROUP_BUILDER = FabricItemGroup
            .builder()
            .method_47320(() -> new class_1799(ModBlocks.RAM_BLOCK))
            .method_47321(class_2561.method_43471("itemGroup." + ModIdentifier.MOD_ID + ".title"))
            .method_47324();

}
