/*
 * Helpers for detecting an in-use horn and for listing every horn stack.
 */
package com.norvomex.goatexpansion.utils;

import com.norvomex.goatexpansion.items.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7430;

public class HornUtils {
    /**
     * Null players give false. Otherwise the result is true only when the active stack is
     * non-empty, holds a class_7430 item, and the player is currently using an item.
     */
    public static boolean isUsingHorn(class_1657 player) {
        if (player == null) {
            return false;
        }

        class_1799 activeItem = player.method_6030();
        if (!activeItem.method_7960() && activeItem.method_7909() instanceof class_7430) {
            return player.method_6115();
        }

        return false;
    }

    /**
     * Builds new single-item stacks on every call in a fixed order: one vanilla item first, then
     * eight mod horn variants from plain through oxidized, unwaxed before waxed. Callers may
     * change the returned list freely.
     */
    public static List<class_1799> getAllHorns() {
        List<class_1799> horns = new ArrayList<>();

        horns.add(new class_1799(class_1802.field_39057));
        horns.add(new class_1799(ModItems.COOPER_HORN));
        horns.add(new class_1799(ModItems.COPPER_HORN_EXPOSED));
        horns.add(new class_1799(ModItems.COPPER_HORN_WEATHERED));
        horns.add(new class_1799(ModItems.COPPER_HORN_OXIDIZED));
        horns.add(new class_1799(ModItems.COPPER_HORN_WAXED));
        horns.add(new class_1799(ModItems.COPPER_HORN_EXPOSED_WAXED));
        horns.add(new class_1799(ModItems.COPPER_HORN_WEATHERED_WAXED));
        horns.add(new class_1799(ModItems.COPPER_HORN_OXIDIZED_WAXED));
        return horns;
    }
}
