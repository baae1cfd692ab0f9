/*
 * Defines a drinkable bucket item and an entity-use listener that fills an empty bucket from a
 * class_6053 entity. When drinking finishes on the server, it removes one active effect, plays a
 * drinking sound and hands back a bucket. The listener only takes effect after
 * registerGoatMilkingEvent is called, which should happen once.
 */
package com.norvomex.goatexpansion.items.custom;

import com.norvomex.goatexpansion.items.ModItems;

import java.util.Iterator;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_10124;
import net.minecraft.class_10128;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5328;
import net.minecraft.class_6053;

public class GoatMilkBucket extends class_1792 {
    public GoatMilkBucket(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * A consumable component built with default values, which ModItems attaches to the goat milk
     * bucket's settings.
     */
    public static final class_10124 DRINK_GOAT_MILK_BUCKET = class_10128.method_62859().method_62851();

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 player) {
        if (!world.method_8608()) {
            // Only the first active effect is removed
            Iterator<class_1293> iterator = player.method_6026().iterator();
            if (iterator.hasNext()) {
                class_1293 effect = iterator.next();
                player.method_6016(effect.method_5579());
            }

            class_2338 pos = player.method_24515();
            // The null first argument means no player is excluded from hearing the sound.
            world.method_8396(
                    null,
                    pos,
                    class_3417.field_29817, // Drinking sound
                    class_3419.field_15254,
                    1.0F,
                    1.0F
            );

            if (player instanceof class_1657 playerEntity) {
                // When the abilities flag field_7477 is set, a fresh goat milk bucket is returned
                // instead of an empty one.
                if (playerEntity.method_31549().field_7477) {
                    System.out.println(playerEntity.method_31549().field_7477);
                    return new class_1799(ModItems.GOAT_MILK_BUCKET);
                }

                // A single empty bucket replaces the whole stack, which fits the stack limit of 1.
                return new class_1799(class_1802.field_8550);
            }
        }

        return stack;
    }


    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Selects the use action for this item.
        return class_1839.field_8946;
    }

    public static void registerGoatMilkingEvent() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Any other entity returns field_5811, so other handlers and the default interaction
            // still run.
            if (!(entity instanceof class_6053)) {
                return class_1269.field_5811;
            }

            class_1799 heldItem = player.method_5998(hand);

            // Compares the item only. One bucket of the held stack is swapped for a goat milk bucket.
            if (heldItem.method_7909() != class_1802.field_8550) {
                return class_1269.field_5811;
            }

            // Only the server changes the inventory, while both sides return field_5812, so the
            // client also treats the interaction as handled.
            if (!world.method_8608()) {
                // Replace empty bucket with milk bucket
                player.method_6122(hand, class_5328.method_30012(heldItem, player, new class_1799(ModItems.GOAT_MILK_BUCKET)));
            }

            return class_1269.field_5812; // Action performed, cancel default
        });
    }
}
