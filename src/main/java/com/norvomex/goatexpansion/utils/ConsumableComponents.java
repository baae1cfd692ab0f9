package com.norvomex.goatexpansion.utils;

import net.minecraft.class_10124;
import net.minecraft.class_10128;

public class ConsumableComponents {
    /**
     * This is built once at class load, and every user shares this same instance.
     */
    public static final class_10124 GOAT_MILK_BUCKET = class_10128.method_62859() // Start building
            .method_62851(); // Build with default values
}
