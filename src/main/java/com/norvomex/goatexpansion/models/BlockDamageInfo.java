/*
 * Immutable record pairing a block state with its damage, world and countdown timer.
 */
package com.norvomex.goatexpansion.models;

import net.minecraft.class_2680;
import net.minecraft.class_3218;

public record BlockDamageInfo(class_2680 blockState, int damage, class_3218 world, int timer) {
}
