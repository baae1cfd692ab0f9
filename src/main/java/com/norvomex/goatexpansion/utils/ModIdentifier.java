/*
 * Builds identifiers in the mod namespace; for example, of("ram") gives goatexpansion:ram.
 */
package com.norvomex.goatexpansion.utils;

import net.minecraft.class_2960;

public class ModIdentifier {
    public static String MOD_ID = "goatexpansion";

    public static class_2960 of(String name) {
        return class_2960.method_60655(MOD_ID, name);
    }

}
