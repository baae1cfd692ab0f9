/*
 * Declares the mod's items as static final fields, each built and registered through
 * ModItemsRegistry.registerItem while the class initializes. The goat milk bucket carries a
 * consumable component from GoatMilkBucket and a stack limit of 1, and the two goat ham items get
 * food components. Eight horn items, all constructed by CooperHorn with a stack limit of 1 and a
 * shared rarity, form a four-by-two grid of oxidation stage by waxed state. CooperHorn tells these
 * horn states apart by comparing a stack against these exact fields.
 */
package com.norvomex.goatexpansion.items;

import com.norvomex.goatexpansion.items.custom.CooperHorn;
import com.norvomex.goatexpansion.items.custom.GoatMilkBucket;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_4176;
import net.minecraft.class_9334;

public class ModItems {

    /**
     * Rarity is read from a fresh stack of the vanilla item class_1802.field_39057. It must stay
     * declared above the horn fields because their initializers read it during static
     * initialization.
     */
    private static final class_1814 GOAT_HORN_RARITY =
            new class_1799(class_1802.field_39057).method_7932();

    /**
     * The stack limit of 1 matters because GoatMilkBucket returns a single replacement stack when
     * drinking finishes.
     */
    public static final class_1792 GOAT_MILK_BUCKET =
            ModItemsRegistry.registerItem("goat_milk_bucket", GoatMilkBucket::new,
                    new class_1792.class_1793()
                            .method_57349(class_9334.field_53964, GoatMilkBucket.DRINK_GOAT_MILK_BUCKET)
                            .method_7889(1));

    public static final class_1792 GOAT_HAM =
            ModItemsRegistry.registerItem("goat_ham", class_1792::new,
                    new class_1792.class_1793().method_19265(class_4176.field_18662));
    public static final class_1792 COOKED_GOAT_HAM =
            ModItemsRegistry.registerItem("cooked_goat_ham", class_1792::new,
                    new class_1792.class_1793().method_19265(class_4176.field_18651));
    /**
     * Plain items with default settings and no custom class.
     */
    public static final class_1792 HORN_COLLECTION =
            ModItemsRegistry.registerItem("horn_collection",class_1792::new,
                    new class_1792.class_1793());
    public static final class_1792 HORN_BLAST =
            ModItemsRegistry.registerItem("horn_blast",class_1792::new,
                    new class_1792.class_1793());
    /**
     * The registry id is "copper_horn" while the field is COOPER_HORN; CooperHorn treats this
     * field and COPPER_HORN_WAXED as oxidation level 0.
     */
    public static final class_1792 COOPER_HORN =
            ModItemsRegistry.registerItem("copper_horn",CooperHorn::new,
                            new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_EXPOSED =
            ModItemsRegistry.registerItem("copper_horn_exposed",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_WEATHERED =
            ModItemsRegistry.registerItem("copper_horn_weathered",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_OXIDIZED =
            ModItemsRegistry.registerItem("copper_horn_oxidized",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));

    /**
     * The waxed variants mirror the four unwaxed stages above, and CooperHorn.isWaxed recognises
     * exactly these four fields.
     */
    public static final class_1792 COPPER_HORN_WAXED =
            ModItemsRegistry.registerItem("copper_horn_waxed",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_EXPOSED_WAXED =
            ModItemsRegistry.registerItem("copper_horn_exposed_waxed",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_WEATHERED_WAXED =
            ModItemsRegistry.registerItem("copper_horn_weathered_waxed",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
    public static final class_1792 COPPER_HORN_OXIDIZED_WAXED =
            ModItemsRegistry.registerItem("copper_horn_oxidized_waxed",CooperHorn::new,
                    new class_1792.class_1793().method_7889(1).method_7894(GOAT_HORN_RARITY));
}
