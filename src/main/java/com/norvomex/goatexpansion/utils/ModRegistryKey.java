/*
 * Creates typed registry keys in the mod namespace for blocks, items and item groups. Each one
 * pairs a registry reference from class_7924 with ModIdentifier.of(name). Building a key does not
 * register anything by itself.
 */
package com.norvomex.goatexpansion.utils;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModRegistryKey {
    public static class_5321<class_2248> ofBlock(String name) {
        return class_5321.method_29179(class_7924.field_41254, ModIdentifier.of(name));
    }

    public static class_5321<class_1792> ofItem(String name) {
        return class_5321.method_29179(class_7924.field_41197, ModIdentifier.of(name));
    }

    public static class_5321<class_1761> ofItemGroup(String name) {
        return class_5321.method_29179(class_7924.field_44688, ModIdentifier.of(name));
    }
}
