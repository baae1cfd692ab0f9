/*
 * Creates and registers items: a key is built from the name, attached to the settings, the factory
 * builds the item from them, and the item goes into the item registry. Calling the empty init()
 * loads this class, which first initializes its superclass ModItems and so registers all of its
 * fields.
 */
package com.norvomex.goatexpansion.items;

import com.norvomex.goatexpansion.utils.ModRegistryKey;

import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModItemsRegistry extends ModItems{

    static class_1792 registerItem(
            String name,
            Function<class_1792.class_1793, class_1792> itemFactory,
            class_1792.class_1793 settings
    ){
        class_5321<class_1792> itemKey = ModRegistryKey.ofItem(name);
        // The key has to be attached before the factory runs, since the item is constructed from
        // these settings.
        class_1792 item = itemFactory.apply(settings.method_63686(itemKey));
        return class_2378.method_39197(class_7923.field_41178, itemKey, item);
    }
    public static void init() {}
}
