package com.norvomex.goatexpansion.item;

import com.norvomex.goatexpansion.init.Items;

import java.util.Iterator;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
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

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 player) {
        // Only the server branch changes state. The client always gets back the stack it passed
        // in.
        if (!world.field_9236) { // Server-side
            // Remove the first active status effect
            Iterator<class_1293> iterator = player.method_6026().iterator();
            // Only one effect is removed, and which one depends on the collection's iteration
            // order. With no active effects, nothing is removed.
            if (iterator.hasNext()) {
                class_1293 effect = iterator.next();
                player.method_6016(effect.method_5579());
            }

            // Play sound
            class_2338 pos = player.method_24515();
            world.method_8396(null, pos, class_3417.field_29817, class_3419.field_15254, 1.0F, 1.0F);

            // Non-player entities skip this branch and fall through to return the original stack.
            if (player instanceof class_1657 playerEntity) {
                // Only return an empty bucket if the player is not in creative mode
                if (playerEntity.method_31549().field_7477) {
                    System.out.println(playerEntity.method_31549().field_7477);
                    // This branch hands back a fresh full bucket instead of the consumed stack.
                    return new class_1799(Items.GOAT_MILK_BUCKET);
                } else {
                    return new class_1799(class_1802.field_8550); // Empty bucket
                }
            }
        }
        return stack; // Return unchanged stack if no bucket is to be returned
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946; // Drink animation
    }

    // Register event to fill the bucket when interacting with goats
    public static void registerGoatMilkingEvent() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The held item must match exactly. Anything else returns PASS and leaves the
            // interaction to others.
            if (entity instanceof class_6053 && player.method_5998(hand).method_7909() == class_1802.field_8550) {
                if (!world.field_9236) { // Server-side
                    // Swap one bucket from the held stack for a filled one
                    player.method_6122(hand, class_5328.method_30012(player.method_5998(hand), player, new class_1799(Items.GOAT_MILK_BUCKET)));
                }
                // SUCCESS is returned on both sides, though only the server swaps the stack.
                return class_1269.field_5812; // SUCCESS
            }
            return class_1269.field_5811; // PASS
        });
    }
}
