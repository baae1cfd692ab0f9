/*
 * Provides a horn item whose state is split in two. Which ModItems field the stack is determines
 * its oxidation level (0–3) and its waxed flag, while the stack's custom data holds a fractional
 * oxidation progress and the selected melody index. The static helpers read and write that state
 * and build replacement stacks when a horn is waxed, unwaxed or made less oxidized. Those
 * replacement stacks go through createHornWithProgress, which carries the custom data over. The
 * remaining helpers spawn particles, grant advancements and expose the melody sounds and names;
 * the tooltip shows the selected melody.
 */
package com.norvomex.goatexpansion.items.custom;

import com.norvomex.goatexpansion.items.ModItems;
import com.norvomex.goatexpansion.utils.ModIdentifier;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2394;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5251;
import net.minecraft.class_7430;
import net.minecraft.class_8779;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class CooperHorn extends class_7430 {

    /**
     * setOxidationProgress writes the literal "OxidationProgress", so that literal and this key
     * must stay identical or reads will find nothing.
     */
    private static final String NBT_PROGRESS = "OxidationProgress";
    private static final String NBT_SOUND_INDEX = "SoundIndex";

    /**
     * HORN_SOUNDS and MELODY_NAMES are parallel arrays: a sound index of 0–2 picks both the sound
     * and its translation key.
     */
    private static final class_3414[] HORN_SOUNDS = {
            class_3414.method_47908(class_2960.method_60655(ModIdentifier.MOD_ID, "copper_horn.memory")),
            class_3414.method_47908(class_2960.method_60655(ModIdentifier.MOD_ID, "copper_horn.resting")),
            class_3414.method_47908(class_2960.method_60655(ModIdentifier.MOD_ID, "copper_horn.thought"))
    };

    private static final String[] MELODY_NAMES = {
            "melody.goatexpansion.memory",
            "melody.goatexpansion.resting",
            "melody.goatexpansion.thought"
    };

    public CooperHorn(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * An item that matches none of the eight horn fields returns 0, the same as an unoxidized
     * horn.
     */
    public static int getOxidation(class_1799 stack){
        if (stack.method_31574(ModItems.COOPER_HORN) || stack.method_31574(ModItems.COPPER_HORN_WAXED)) {
            return 0;
        }
        if (stack.method_31574(ModItems.COPPER_HORN_EXPOSED) || stack.method_31574(ModItems.COPPER_HORN_EXPOSED_WAXED)) {
            return 1;
        }
        if (stack.method_31574(ModItems.COPPER_HORN_WEATHERED) || stack.method_31574(ModItems.COPPER_HORN_WEATHERED_WAXED)) {
            return 2;
        }
        if (stack.method_31574(ModItems.COPPER_HORN_OXIDIZED) || stack.method_31574(ModItems.COPPER_HORN_OXIDIZED_WAXED)) {
            return 3;
        }
        return 0;
    }

    public static boolean isWaxed(class_1799 stack) {
        return stack.method_31574(ModItems.COPPER_HORN_WAXED) ||
                stack.method_31574(ModItems.COPPER_HORN_EXPOSED_WAXED) ||
                stack.method_31574(ModItems.COPPER_HORN_WEATHERED_WAXED) ||
                stack.method_31574(ModItems.COPPER_HORN_OXIDIZED_WAXED);
    }


    /**
     * A missing custom data component or a missing key both yield 0.
     */
    public static float getOxidationProgress(class_1799 stack) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        class_2487 tag = (comp != null) ? comp.method_57461() : new class_2487();
        return tag.method_10545(NBT_PROGRESS) ? tag.method_10583(NBT_PROGRESS).orElse(0f) : 0f;
    }
    /**
     * The value is clamped to [0, 1] before storing, so 1.4 is stored as 1.0 and -0.2 as 0.0. The
     * other custom data keys are kept because the tag is rebuilt from the existing component.
     */
    public static void setOxidationProgress(class_1799 stack, float value) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        class_2487 tag = (comp != null) ? comp.method_57461() : new class_2487();
        tag.method_10548("OxidationProgress", Math.max(0f, Math.min(1f, value)));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    /**
     * Returns 0 when the key is absent. The value is not range-checked here; getMelodyName handles
     * out-of-range indices.
     */
    public static int getSoundIndex(class_1799 stack) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        class_2487 tag = (comp != null) ? comp.method_57461() : new class_2487();
        return tag.method_10545(NBT_SOUND_INDEX) ? tag.method_10550(NBT_SOUND_INDEX).orElse(0) : 0;
    }

    /**
     * Stores the index as given, with no bounds check.
     */
    public static void setSoundIndex(class_1799 stack, int index) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        class_2487 tag = (comp != null) ? comp.method_57461() : new class_2487();
        tag.method_10569(NBT_SOUND_INDEX, index);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    private static class_1799 createHornWithProgress(class_1799 newStack, class_1799 current) {
        // A null stack, for an unsupported level, is passed through as null. The custom data
        // (selected melody included) carries over.
        if (newStack != null) {
            float progress = getOxidationProgress(current);
            // Copying the whole component carries over the melody index and any other custom data
            // keys.
            newStack.method_57379(class_9334.field_49628, current.method_58694(class_9334.field_49628));
            // Writing the progress again guarantees the new stack has the key, with value 0 if
            // current had none, and applies the clamp.
            setOxidationProgress(newStack, progress);
        }
        return newStack;
    }

    /**
     * Keeps the waxed state and the stack count. Only target levels 0–2 produce a stack; 3 or any
     * other value yields null.
     */
    public static class_1799 createLessOxidizedHorn(class_1799 current, int newOxidationLevel) {
        boolean wasWaxed = isWaxed(current);

        class_1799 newStack = switch (newOxidationLevel) {
            case 0 -> new class_1799(wasWaxed ? ModItems.COPPER_HORN_WAXED : ModItems.COOPER_HORN, current.method_7947());
            case 1 -> new class_1799(wasWaxed ? ModItems.COPPER_HORN_EXPOSED_WAXED : ModItems.COPPER_HORN_EXPOSED, current.method_7947());
            case 2 -> new class_1799(wasWaxed ? ModItems.COPPER_HORN_WEATHERED_WAXED : ModItems.COPPER_HORN_WEATHERED, current.method_7947());
            default -> null;
        };

        return createHornWithProgress(newStack, current);
    }

    /**
     * The level comes from the caller rather than the stack, and the result is always an unwaxed
     * variant. Levels outside 0–3 yield null.
     */
    public static class_1799 createUnwaxedHorn(class_1799 current, int oxidationLevel) {
        class_1799 newStack = switch (oxidationLevel) {
            case 0 -> new class_1799(ModItems.COOPER_HORN, current.method_7947());
            case 1 -> new class_1799(ModItems.COPPER_HORN_EXPOSED, current.method_7947());
            case 2 -> new class_1799(ModItems.COPPER_HORN_WEATHERED, current.method_7947());
            case 3 -> new class_1799(ModItems.COPPER_HORN_OXIDIZED, current.method_7947());
            default -> null;
        };

        return createHornWithProgress(newStack, current);
    }

    /**
     * The level is read from the stack, and getOxidation only returns 0–3, so this never returns
     * null.
     */
    public static class_1799 createWaxedHorn(class_1799 current) {
        int oxidationLevel = getOxidation(current);

        class_1799 newStack = switch (oxidationLevel) {
            case 0 -> new class_1799(ModItems.COPPER_HORN_WAXED, current.method_7947());
            case 1 -> new class_1799(ModItems.COPPER_HORN_EXPOSED_WAXED, current.method_7947());
            case 2 -> new class_1799(ModItems.COPPER_HORN_WEATHERED_WAXED, current.method_7947());
            case 3 -> new class_1799(ModItems.COPPER_HORN_OXIDIZED_WAXED, current.method_7947());
            default -> null;
        };

        return createHornWithProgress(newStack, current);
    }


    /**
     * Offsets the point 0.3 along (-sin yaw, cos yaw), so yaw 0 shifts z by +0.3 and leaves x
     * unchanged. The height is 0.65 times method_5751 above the entity's y. It then emits 8
     * particles with a 0.2 spread on each axis and a final parameter of 0.05.
     */
    public static void spawnParticlesAtOffHand(class_3218 world, class_1657 user, class_2394 particleType) {
        double yaw = Math.toRadians(user.method_36454());
        double x = user.method_23317() - (Math.sin(yaw) * 0.3);
        double y = user.method_23318() + (user.method_5751() * 0.65);
        double z = user.method_23321() + (Math.cos(yaw) * 0.3);

        world.method_65096(particleType, x, y, z, 8, 0.2, 0.2, 0.2, 0.05);
    }


    /**
     * Looks the advancement up in the "minecraft" namespace; if no entry is found, the call does
     * nothing.
     */
    public static void grantAdvancement(class_3218 world, class_3222 player, String advancementId, String criterion) {
        class_2989 advancementLoader = world.method_8503().method_3851();
        class_8779 advancementEntry = advancementLoader.method_12896(class_2960.method_60655("minecraft", advancementId));

        if(advancementEntry != null) {
            player.method_14236().method_12878(advancementEntry, criterion);
        }
    }

    /**
     * Returns the backing array itself, so writes to it affect every caller.
     */
    public static class_3414[] getHornSounds() {
        return HORN_SOUNDS;
    }
    /**
     * Out-of-range indices fall back to the first melody, so 5 or -1 both give
     * "melody.goatexpansion.memory".
     */
    public static String getMelodyName(int index) {
        if (index >= 0 && index < MELODY_NAMES.length) {
            return MELODY_NAMES[index];
        }
        return MELODY_NAMES[0];
    }


    /**
     * Appends after the parent's lines: the selected melody in 0xAAAAAA, then the switch hint in
     * the darker 0x808080.
     */
    @Override
    public void method_67187(
            class_1799 stack,
            class_1792.class_9635 context,
            class_10712 component,
            Consumer<class_2561> tooltip,
            class_1836 type
    ) {
        super.method_67187(stack, context, component, tooltip, type);

        int soundIndex = getSoundIndex(stack);

        String melodyKey = getMelodyName(soundIndex);
        class_2561 melodyText = class_2561.method_43471(melodyKey)
                .method_27694(style -> style.method_27703(class_5251.method_27717(0xAAAAAA)));
        tooltip.accept(melodyText);

        class_2561 switchHint = class_2561.method_43471("tooltip.goatexpansion.copper_horn.switch_melody")
                .method_27694(style -> style.method_27703(class_5251.method_27717(0x808080)));
        tooltip.accept(switchHint);
    }
}
