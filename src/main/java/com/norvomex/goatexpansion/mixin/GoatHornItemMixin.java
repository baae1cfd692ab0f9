/*
 * Intercepts goat-horn use. A HEAD hook on method_7881 makes the horn's HornSoundRegistry duration
 * its use time. A HEAD hook on method_7836 handles CooperHorn waxing, scraping, sound cycling, a
 * structure-based warden check and copper playback, and a RETURN hook on the same method forces
 * continuous use and applies a shared cooldown. Playback state reaches the player through
 * LivingEntityHornSoundHolder as a sound identifier plus a tick count, and the use time, the tick
 * count and the cooldown all come from the same getHornDuration value.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.access.LivingEntityHornSoundHolder;
import com.norvomex.goatexpansion.items.custom.CooperHorn;
import com.norvomex.goatexpansion.utils.HornSoundRegistry;
import com.norvomex.goatexpansion.utils.HornUtils;
import com.norvomex.goatexpansion.utils.ModIdentifier;

import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3449;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7058;
import net.minecraft.class_7260;
import net.minecraft.class_7430;
import net.minecraft.class_7924;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks into goat horn use to handle copper horn interactions, sound selection and cooldowns.
 */
@Mixin(class_7430.class)
public class GoatHornItemMixin {

    /**
     * Puts the same cooldown on the stack returned by method_6047, when it is not empty, and on
     * every stack HornUtils.getAllHorns returns, so the wait covers all listed horns and not just
     * the one blown.
     */
    @Unique
    private static void setSharedHornCooldown(class_1657 user, int duration) {
        class_1796 cooldowns = user.method_7357();
        class_1799 current = user.method_6047();

        // Cooldown the main-hand horn if holding one
        if (!current.method_7960()) {
            cooldowns.method_62835(current, duration);
        }

        // Cooldown all known horns
        for (class_1799 horn : HornUtils.getAllHorns()) {
            cooldowns.method_62835(horn, duration);
        }
    }

    /**
     * Applies the stack from method_6047 to the horn stack: honeycomb waxes an unwaxed horn, and
     * an item in tag field_42612 either strips the wax or lowers oxidation by one level. Each
     * success swaps the horn in hand, plays a sound and sets field_5812 on cir, which the caller
     * checks before stopping. If a create method returns null or nothing applies, cir is left
     * untouched.
     */
    @Unique
    private static void handleHornInteraction(class_1937 world, class_1657 user, class_1268 hand, class_1799 stack, class_1799 mainHand, CallbackInfoReturnable<class_1269> cir) {

        // 1. WAX ON (Honeycomb)
        if (mainHand.method_31574(class_1802.field_20414) && !CooperHorn.isWaxed(stack)) {
            class_1799 newHornStack = CooperHorn.createWaxedHorn(stack);
            if (newHornStack != null) {
                user.method_6122(hand, newHornStack);
                world.method_8396(null, user.method_24515(), class_3417.field_29543, class_3419.field_15248, 1.0f, 1.0f);

                if (!user.method_31549().field_7477) {
                    mainHand.method_7934(1);
                }

                if (world instanceof class_3218 serverWorld && user instanceof class_3222 serverPlayer) {
                    CooperHorn.spawnParticlesAtOffHand(serverWorld, user, class_2398.field_29642);
                    CooperHorn.grantAdvancement(serverWorld, serverPlayer, "husbandry/wax_on", "wax_on");
                }
                cir.setReturnValue(class_1269.field_5812);
                cir.cancel();
                return;
            }
        }

        // 2. SCRAPE (Axe Action)
        else if (mainHand.method_31573(class_3489.field_42612)) {

            // Un-wax
            if (CooperHorn.isWaxed(stack)) {
                class_1799 newHornStack = CooperHorn.createUnwaxedHorn(stack, CooperHorn.getOxidation(stack));
                if (newHornStack != null) {
                    user.method_6122(hand, newHornStack);
                    world.method_8396(null, user.method_24515(), class_3417.field_29542, class_3419.field_15248, 1.0f, 1.0f);

                    if (world instanceof class_3218 serverWorld && user instanceof class_3222 serverPlayer) {
                        CooperHorn.spawnParticlesAtOffHand(serverWorld, user, class_2398.field_29643);
                        CooperHorn.grantAdvancement(serverWorld, serverPlayer, "husbandry/wax_off", "wax_off");
                    }
                    cir.setReturnValue(class_1269.field_5812);
                    cir.cancel();
                }
            }
            // De-oxidize
            else {
                int level = CooperHorn.getOxidation(stack);
                // A horn at level 0 has nothing to scrape, so no result is set and control returns
                // to the caller's later steps.
                if (level > 0) {
                    class_1799 newHornStack = CooperHorn.createLessOxidizedHorn(stack, level - 1);
                    if (newHornStack != null) {
                        user.method_6122(hand, newHornStack);
                        world.method_8396(null, user.method_24515(), class_3417.field_29541, class_3419.field_15248, 1.0f, 1.0f);
                        cir.setReturnValue(class_1269.field_5812);
                        cir.cancel();
                    }
                }
            }
        }
    }

    /**
     * Only class_3222 players get this state. The identifier comes from getHornSoundIdentifier,
     * while the RETURN hook uses getHornSoundEventId for other horns.
     */
    @Unique
    private static void setHornSoundId(class_1657 user, class_1799 stack) {
        // Set state for persistent sound only on server players
        if (user instanceof class_3222 serverPlayer) {
            class_2960 hornId = HornSoundRegistry.getHornSoundIdentifier(stack);
            ((LivingEntityHornSoundHolder) serverPlayer).setCurrentHornSoundId(hornId);
            ((LivingEntityHornSoundHolder) serverPlayer).setHornSoundTicksRemaining(HornSoundRegistry.getHornDuration(stack));
        }
    }

    @Unique
    private static float getPitchByOxidation(class_1799 stack) {
        // Each oxidation step lowers the pitch by 0.05 from 1.0, so a level-2 horn plays at 0.9;
        // values outside 1 to 3 fall to the default.
        int oxidation = CooperHorn.getOxidation(stack);
        return switch (oxidation) {
            case 3: // Oxidized
                yield 0.85f;
            case 2: // Weathered
                yield 0.9f;
            case 1: // Exposed
                yield 0.95f;
            default: // Copper
                yield 1.0f;
        };
    }

    /**
     * Runs only on the server, and only when the stack is not on the cooldown tracker that
     * setSharedHornCooldown writes to. It checks whether the player stands in a structure start of
     * the structure keyed by class_7058.field_38428 for which method_16657 is true. If so, it
     * tries to place a warden nearby, then grants the mod's advancement and applies status effect
     * field_38092 whether or not a warden was placed.
     */
    @Unique
    private static void maybeTriggerWarden(class_1937 world, class_1657 user, class_1799 stack) {
        if (world.method_8608()) return;
        
        if (world instanceof class_3218 serverWorld) {
            if (user.method_7357().method_7904(stack)) return;

            class_5321<class_3195> ancientCityKey = class_7058.field_38428;
            Optional<class_2378<class_3195>> structureRegistryOpt = serverWorld.method_30349().method_46759(class_7924.field_41246);
            if (structureRegistryOpt.isEmpty()) return;
            class_2378<class_3195> structureRegistry = structureRegistryOpt.get();
            class_3195 ancientCity = structureRegistry.method_29107(ancientCityKey);
            if (ancientCity == null) return;

            class_3449 structureStart = serverWorld.method_27056().method_28388(user.method_24515(), ancientCity);
            if (structureStart == null || !structureStart.method_16657()) return;

            class_2338 playerPos = user.method_24515();
            class_7260 warden = null;
            int attempts = 10;
            for (int i = 0; i < attempts; i++) {
                // Offsets come from method_43048(13) minus 6, so x and z each range from -6 to 6
                // at the player's height; rolls of 0 and 12 give (-6, 0, 6).
                class_2338 spawnPos = playerPos.method_10069(-6 + serverWorld.field_9229.method_43048(13), 0, -6 + serverWorld.field_9229.method_43048(13));
                class_7260 testWarden = class_1299.field_38095.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, true, false);
                // The first candidate whose bounding box passes method_8587 is kept; after 10
                // failures warden stays null and nothing is spawned.
                if (testWarden != null && serverWorld.method_8587(testWarden, testWarden.method_5829())) {
                    warden = testWarden;
                    break;
                }
            }
            if (warden != null) {
                serverWorld.method_8649(warden);
            }

            if (user instanceof class_3222 serverPlayer) {
                class_2989 advancementLoader = serverWorld.method_8503().method_3851();
                class_8779 advancementEntry = advancementLoader.method_12896(ModIdentifier.of("adventure/shouldnt_do_that"));
                if (advancementEntry != null) {
                    serverPlayer.method_14236().method_12878(advancementEntry, "impossible");
                }
            }

            user.method_6092(new class_1293(class_1294.field_38092, 200, 0));
        }
    }

    /**
     * Uses the horn's sound duration as the max use time.
     */
    @Inject(method = "method_7881", at = @At("HEAD"), cancellable = true)
    private void setMaxUseTime(class_1799 stack, class_1309 user, CallbackInfoReturnable<Integer> cir) {
        // Applies to every stack this item method sees, copper or not, and setting the return
        // value skips the original body.
        int duration = HornSoundRegistry.getHornDuration(stack);
        cir.setReturnValue(duration);
    }

    /**
     * The order matters. The warden check runs for other horns before the copper filter, and for
     * copper horns only after the interactions and sneak switching, which do not blow the horn.
     * Interactions for hand field_5810 run before sneak switching. Only main-hand use without
     * sneaking, on the server, plays the copper sound here.
     */
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void handleHornUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = user.method_5998(hand); // "Used stack" (hand we right-clicked with)

        // Trigger Warden summon logic
        if (!world.method_8608() && !(stack.method_7909() instanceof CooperHorn)) {
            maybeTriggerWarden(world, user, stack);
        }

        if (stack == null || stack.method_7960() || !(stack.method_7909() instanceof CooperHorn)) return;

        // === A. INTERACTION LOGIC ===

        if (!world.method_8608()) {
            if (hand == class_1268.field_5810) {
                handleHornInteraction(world, user, hand, stack, user.method_6047(), cir);
                // Only a successful interaction stops here. When cir does not hold field_5812, as
                // after scraping an unwaxed level-0 horn, control goes on to sneak switching and
                // playback.
                if (cir.getReturnValue() == class_1269.field_5812) return;
            }
        }

        // === B. SOUND SWITCHING (Sneak + Right Click) ===
        if (user.method_5715()) {
            int currentIndex = CooperHorn.getSoundIndex(stack);
            CooperHorn.setSoundIndex(stack, (currentIndex + 1) % 3);
            cir.setReturnValue(class_1269.field_5812);
            cir.cancel();
            return;
        }

        maybeTriggerWarden(world, user, stack);

        // === C. MAIN HAND SOUND PLAYBACK (If not sneaking) ===
        if (!user.method_5715() && hand == class_1268.field_5808 && !world.method_8608()) {

            class_3414[] hornSounds = CooperHorn.getHornSounds();
            int idx = CooperHorn.getSoundIndex(stack);

            // An index outside the sound array is replaced by a random valid one and saved on the
            // stack, so later blows repeat that sound; with three sounds, a stored 5 becomes 0, 1
            // or 2.
            if (idx < 0 || idx >= hornSounds.length) {
                idx = ThreadLocalRandom.current().nextInt(hornSounds.length);
                CooperHorn.setSoundIndex(stack, idx);
            }

            world.method_8396(null, user.method_24515(), hornSounds[idx], class_3419.field_15248, 1.0f, getPitchByOxidation(stack));

            setHornSoundId(user, stack);
            user.method_6019(hand);
            setSharedHornCooldown(user, HornSoundRegistry.getHornDuration(stack));

            cir.setReturnValue(class_1269.field_21466);
            cir.cancel();
        }
    }

    /**
     * Makes horn use continuous and applies the shared cooldown.
     */
    @Inject(method = "method_7836", at = @At("RETURN"), cancellable = true)
    private void makeContinuousUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (world.method_8608() || cir.getReturnValue() == class_1269.field_5814) return;

        // Any other result starts use with method_6019 and becomes field_21466, so a field_5812
        // result from the original method turns into continuous use.
        if (cir.getReturnValue() != class_1269.field_21466) {
            user.method_6019(hand);
            cir.setReturnValue(class_1269.field_21466);
        }

        class_1799 usedStack = user.method_5998(hand);
        // Only class_7430 instances get the cooldown and sound state; an empty hand ends here.
        if (usedStack.method_7960() || !(usedStack.method_7909() instanceof class_7430)) return;

        // The cooldown length equals the max use time that setMaxUseTime returns, since both come
        // from getHornDuration.
        setSharedHornCooldown(user, HornSoundRegistry.getHornDuration(usedStack));

        // Copper horns set their sound state in handleHornUse
        if (!(usedStack.method_7909() instanceof CooperHorn)) {
            class_2960 soundEventId = HornSoundRegistry.getHornSoundEventId(usedStack);
            // The tick count is set even when no identifier is found, so a null result keeps the
            // identifier the player held before but with a fresh countdown.
            if (soundEventId != null) {
                ((LivingEntityHornSoundHolder) user).setCurrentHornSoundId(soundEventId);
            }
            ((LivingEntityHornSoundHolder) user).setHornSoundTicksRemaining(HornSoundRegistry.getHornDuration(usedStack));
        }
    }
}
