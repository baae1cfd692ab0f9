/*
 * Adds the goat ham, cooked goat ham and goat milk bucket items, plus the Ram block's item, to
 * existing item groups, registering one Fabric entry listener per addition.
 */
package com.norvomex.goatexpansion.init;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_7706;

public class ItemGroups {
    public static void register() {
        // Each lambda runs when the target group's entries are built, so the Items fields are read
        // then, not at registration.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(Items.GOAT_HAM);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(Items.COOKED_GOAT_HAM);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(Items.GOAT_MILK_BUCKET);
        });

        // The milk bucket is registered into a second group too, so it appears in both.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(Items.GOAT_MILK_BUCKET);
        });

        // Add the Ram block's item
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(Blocks.RAM.method_8389());
        });
    }
    /**
     * Only delegates to register, so calling both would add every entry twice.
     */
    public static void initialize() {
        register();
    }


}
