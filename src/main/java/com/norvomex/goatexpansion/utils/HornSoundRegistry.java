/*
 * Maps horn item stacks to a duration and to a playable sound identifier. For copper horns, the id
 * comes from the horn's own sound index. Other stacks are keyed by the registry key of their
 * instrument component. The static initializer fills both maps once at class load. Lookups fall
 * back to 100 for the duration and to null for the identifiers.
 */
package com.norvomex.goatexpansion.utils;

import com.norvomex.goatexpansion.items.custom.CooperHorn;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10710;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7444;
import net.minecraft.class_9334;

public class HornSoundRegistry {
    /**
     * Duration per sound or instrument id, covering eight vanilla instruments and three copper
     * horn sounds.
     */
    private static final Map<String, Integer> HORN_REGISTRY = new HashMap<>();
    /**
     * Vanilla instrument key to sound event id. Copper horn ids are absent because
     * getHornSoundEventId handles them before this map is read.
     */
    private static final Map<String, String> INSTRUMENT_TO_SOUND = new HashMap<>();

    static {
        registerHorn("minecraft:ponder_goat_horn", 50);
        registerHorn("minecraft:sing_goat_horn", 35);
        registerHorn("minecraft:seek_goat_horn", 80);
        registerHorn("minecraft:feel_goat_horn", 90);
        registerHorn("minecraft:admire_goat_horn", 60);
        registerHorn("minecraft:call_goat_horn", 115);
        registerHorn("minecraft:yearn_goat_horn", 115);
        registerHorn("minecraft:dream_goat_horn", 70);
        registerHorn("goatexpansion:copper_horn.memory", 85);
        registerHorn("goatexpansion:copper_horn.resting", 90);
        registerHorn("goatexpansion:copper_horn.thought", 90);

        INSTRUMENT_TO_SOUND.put("minecraft:ponder_goat_horn", "minecraft:item.goat_horn.sound.0");
        INSTRUMENT_TO_SOUND.put("minecraft:sing_goat_horn", "minecraft:item.goat_horn.sound.1");
        INSTRUMENT_TO_SOUND.put("minecraft:seek_goat_horn", "minecraft:item.goat_horn.sound.2");
        INSTRUMENT_TO_SOUND.put("minecraft:feel_goat_horn", "minecraft:item.goat_horn.sound.3");
        INSTRUMENT_TO_SOUND.put("minecraft:admire_goat_horn", "minecraft:item.goat_horn.sound.4");
        INSTRUMENT_TO_SOUND.put("minecraft:call_goat_horn", "minecraft:item.goat_horn.sound.5");
        INSTRUMENT_TO_SOUND.put("minecraft:yearn_goat_horn", "minecraft:item.goat_horn.sound.6");
        INSTRUMENT_TO_SOUND.put("minecraft:dream_goat_horn", "minecraft:item.goat_horn.sound.7");
    }

    private static void registerHorn(String soundId, int duration) {
        HORN_REGISTRY.put(soundId, duration);
    }

    /**
     * For example, a ponder instrument gives 50, copper index 1 gives "copper_horn.resting" and
     * 90, and copper index 5 gives a null id and so 100.
     */
    public static int getHornDuration(class_1799 stack) {
        String soundId = getHornSoundId(stack);
        if (soundId != null && HORN_REGISTRY.containsKey(soundId)) {
            return HORN_REGISTRY.get(soundId);
        }
        return 100;
    }

    public static class_2960 getHornSoundIdentifier(class_1799 stack) {
        String soundId = getHornSoundId(stack);
        // Parses the raw id string. For copper horns this is already the sound event id.
        return soundId != null ? class_2960.method_12829(soundId) : null;
    }

    public static class_2960 getHornSoundEventId(class_1799 stack) {
        // Copper horns skip the instrument map and return their own sound id directly.
        if (stack.method_7909() instanceof CooperHorn) {
            return getHornSoundIdentifier(stack);
        }

        // Unregistered or unkeyed instruments fall through to null.
        String instrumentId = getStandardHornSoundId(stack);
        if (instrumentId != null) {
            String soundEventId = INSTRUMENT_TO_SOUND.get(instrumentId);
            if (soundEventId != null) {
                return class_2960.method_12829(soundEventId);
            }
        }
        return null;
    }

    private static String getHornSoundId(class_1799 stack) {
        if (stack.method_7909() instanceof CooperHorn) {
            // Only indices 0 to 2 map to a sound. Any other index yields null, and the caller then
            // uses the default duration.
            int soundIndex = CooperHorn.getSoundIndex(stack);
            return getCopperHornSoundId(soundIndex);
        }

        // Stacks without an instrument component have no horn id.
        class_10710 instrumentComponent = stack.method_58694(class_9334.field_49612);
        if (instrumentComponent != null) {
            return getStandardHornSoundId(stack);
        }

        return null;
    }

    private static String getCopperHornSoundId(int index) {
        return switch (index) {
            case 0 -> "goatexpansion:copper_horn.memory";
            case 1 -> "goatexpansion:copper_horn.resting";
            case 2 -> "goatexpansion:copper_horn.thought";
            default -> null;
        };
    }

    private static String getStandardHornSoundId(class_1799 stack) {
        class_10710 component = stack.method_58694(class_9334.field_49612);
        if (component != null) {
            // The Optional is empty when the instrument entry carries no registry key, which makes
            // the result null.
            Optional<class_5321<class_7444>> hornKeyOptional = component.comp_3598().method_67385();
            if (hornKeyOptional.isPresent()) {
                return hornKeyOptional.get().method_29177().toString();
            }
        }
        return null;
    }
}
