/*
 * Listens for item use and, when the held item matches field_39057 and the structure start found
 * at the player's position passes method_16657, tries to spawn one class_7260 near the player,
 * grants an advancement criterion and applies an effect. Checks run in order: world and item,
 * method_7904, registry lookup, then structure; any failing check falls through to the shared
 * return.
 */
package com.norvomex.goatexpansion.utils;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2989;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3449;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7058;
import net.minecraft.class_7260;
import net.minecraft.class_7924;
import net.minecraft.class_8779;

public class GoatHornWardenHandler {
    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The stack is read through method_5998(hand), so either hand can trigger this.
            if (!world.method_8608() && player.method_5998(hand).method_7909() == class_1802.field_39057) {
                if (player.method_7357().method_7904(player.method_5998(hand))) {
                    // This returns the same value as the end, so a true result only skips
                    // spawning, the advancement and the effect.
                    return class_1269.field_5811;
                }

                if (world instanceof class_3218 serverWorld) {
                    class_5321<class_3195> ancientCityKey = class_7058.field_38428;
                    Optional<class_2378<class_3195>> structureRegistryOpt =
                        serverWorld.method_30349().method_46759(class_7924.field_41246);

                    // If the registry or the keyed structure is missing, nothing happens and the
                    // handler just returns.
                    if (structureRegistryOpt.isPresent()) {
                        class_2378<class_3195> structureRegistry = structureRegistryOpt.get();
                        class_3195 ancientCity = structureRegistry.method_29107(ancientCityKey);
                        if (ancientCity != null) {
                            class_3449 structureStart = serverWorld.method_27056()
                                .method_28388(player.method_24515(), ancientCity);
                            // A null start or a false method_16657 result ends the handler here
                            // with no spawn, advancement or effect.
                            if (structureStart != null && structureStart.method_16657()) {
                                class_2338 playerPos = player.method_24515();
                                class_7260 warden = null;
                                int attempts = 10; // Try up to 10 times to find an empty spot
                                for (int i = 0; i < attempts; i++) {
                                    // Each method_43048(13) gives 0 to 12, so the offsets run from
                                    // -6 to +6; draws of 0 and 12 give (-6, 0, +6), and the height
                                    // never changes.
                                    class_2338 spawnPos = playerPos.method_10069(
                                        -6 + serverWorld.field_9229.method_43048(13),
                                        0,
                                        -6 + serverWorld.field_9229.method_43048(13)
                                    );
                                    // Each candidate is only created here; only the first one that
                                    // passes method_8587 is kept, and the rest are dropped without
                                    // being added.
                                    class_7260 testWarden = class_1299.field_38095.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, true, false);
                                    if (testWarden != null && serverWorld.method_8587(testWarden, testWarden.method_5829())) {
                                        warden = testWarden;
                                        break;
                                    }
                                }
                                // If all ten attempts fail, nothing spawns, but the advancement
                                // and effect below still apply.
                                if (warden != null) {
                                    serverWorld.method_8649(warden);
                                }
                                // Grant advancement: Shouldn't do that
                                if (player instanceof class_3222 serverPlayer) {
                                    class_2989 advancementLoader = serverWorld.method_8503().method_3851();
                                    class_8779 advancementEntry = advancementLoader.method_12896(ModIdentifier.of("adventure/shouldnt_do_that"));
                                    // A missing advancement entry skips the grant without error.
                                    if (advancementEntry != null) {
                                        serverPlayer.method_14236().method_12878(advancementEntry, "impossible");
                                    }
                                }
                                // This effect, with values 200 and 0, is applied whenever the
                                // structure check passed, even if no spawn happened.
                                player.method_6092(new class_1293(class_1294.field_38092, 200, 0));
                            }
                        }
                    }
                }
            }
            // Every path returns field_5811.
            return class_1269.field_5811;
        });
    }
}
