package com.norvomex.goatexpansion.utils;

import net.minecraft.class_2498;
import net.minecraft.class_3417;

/**
 * This is a single static instance, so every block using it shares one sound group.
 */
public class BlockSoundGroup {
    // The same sound is used for every slot of the group
    public static final class_2498 RAM_BLOCK_PLACE = new class_2498(
            1.0F, 1.0F,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819
    );
}
