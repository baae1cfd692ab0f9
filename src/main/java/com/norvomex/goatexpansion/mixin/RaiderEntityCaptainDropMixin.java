package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.items.ModItems;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3763;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3763.class)
public abstract class RaiderEntityCaptainDropMixin {
    /**
     * These fields carry state from HEAD to TAIL of the same method_6078 call.
     */
    @Unique
    private boolean goatexpansion$wasCaptain = false;
    @Unique
    private boolean goatexpansion$wasInRaid = false;

    /**
     * Capture whether this raider is a captain and whether it's part of an active raid
     * when it begins to die. We store it in fields so we can decide in TAIL.
     */
    @Inject(method = "method_6078", at = @At("HEAD"))
    private void goatexpansion$captureCaptainAndRaidState(class_1282 source, CallbackInfo ci) {
        class_3763 self = (class_3763) (Object) this;
        boolean server = self.method_73183() instanceof class_3218;
        // Off the server both flags are cleared, so a stale true cannot lead to a drop.
        if (!server) {
            goatexpansion$wasCaptain = false;
            goatexpansion$wasInRaid = false;
            return;
        }

        boolean isCaptain;
        // Any Throwable from the query counts as false, so death handling still continues.
        try {
            isCaptain = self.method_16219();
        } catch (Throwable t) {
            isCaptain = false;
        }

        boolean inRaid;
        try {
            inRaid = self.method_16482();
        } catch (Throwable t) {
            inRaid = false;
        }

        goatexpansion$wasCaptain = isCaptain;
        goatexpansion$wasInRaid = inRaid;
    }

    /**
     * After the normal death behavior, drop a copper horn on the ground if the
     * captain was active in a raid. 5% chance and equal chance between weathering variants.
     */
    @Inject(method = "method_6078", at = @At("TAIL"))
    private void goatexpansion$dropCopperHornOnCaptainDeath(class_1282 source, CallbackInfo ci) {
        class_3763 self = (class_3763) (Object) this;
        if (!(self.method_73183() instanceof class_3218 world)) return;

        // No reset is needed here: at least one flag is already false, and HEAD rewrites both on
        // every call.
        if (!goatexpansion$wasCaptain || !goatexpansion$wasInRaid) return;

        // 5% chance to drop
        if (ThreadLocalRandom.current().nextDouble() >= 0.05) {
            // reset, nothing to drop
            goatexpansion$wasCaptain = false;
            goatexpansion$wasInRaid = false;
            return;
        }

        // Equal chance between weather variants
        int level = ThreadLocalRandom.current().nextInt(4);
        // nextInt(4) gives 0 to 3 at 25% each; with the 5% roll, each variant drops on 1.25% of
        // captain deaths in a raid.
        class_1799 horn = switch (level) {
            case 0 -> new class_1799(ModItems.COOPER_HORN);
            case 1 -> new class_1799(ModItems.COPPER_HORN_EXPOSED);
            case 2 -> new class_1799(ModItems.COPPER_HORN_WEATHERED);
            default -> new class_1799(ModItems.COPPER_HORN_OXIDIZED);
        };

        // Drop the item at entity location
        self.method_5775(world, horn);

        // reset states
        goatexpansion$wasCaptain = false;
        goatexpansion$wasInRaid = false;
    }
}
