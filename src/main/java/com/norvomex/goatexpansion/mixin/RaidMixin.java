/*
 * Replaces method_16521 of class_3765 outright. It picks a random sound from
 * CooperHorn.getHornSounds and sends it as a class_2767 packet. Each player in the world receives
 * it if they are within 64 blocks horizontally of pos or listed by field_16607. The original
 * method is then cancelled.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.items.custom.CooperHorn;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2767;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3765;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3765.class)
public abstract class RaidMixin {
    @Shadow @Final private class_3213 field_16607;
    @Shadow @Final private class_5819 field_16608;

    @Inject(method = "method_16521", at = @At("HEAD"), cancellable = true)
    private void goatexpansion$playRandomSongOnWaveStart(class_3218 world, class_2338 pos, CallbackInfo ci) {
        class_3414[] hornSounds = CooperHorn.getHornSounds();
        // An empty sound array makes nextInt throw, since the bound must be positive.
        int idx = ThreadLocalRandom.current().nextInt(hornSounds.length);
        class_3414 randomSong = hornSounds[idx];

        class_243 soundPos = class_243.method_24953(pos);
        int maxDistance = 64;
        Collection<class_3222> barPlayers = this.field_16607.method_14092();
        // Drawn once, so every packet sent for this wave carries the same seed.
        long soundSeed = this.field_16608.method_43055();

        for (class_3222 serverPlayerEntity : world.method_18456()) {
            // Only x and z count: a player 30 blocks east and 50 north is sqrt(900 + 2500) ≈ 58.3
            // away and hears it, whatever the height difference.
            double dx = soundPos.field_1352 - serverPlayerEntity.method_73189().field_1352;
            double dz = soundPos.field_1350 - serverPlayerEntity.method_73189().field_1350;
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Players listed by field_16607 get the sound regardless of distance.
            if (distance <= maxDistance || barPlayers.contains(serverPlayerEntity)) {
                class_2378<class_3414> soundRegistry = world.method_30349().method_30530(class_7924.field_41225);
                class_6880<class_3414> randomEntry = soundRegistry.method_47983(randomSong);
                serverPlayerEntity.field_13987.method_14364(new class_2767(randomEntry, class_3419.field_15254, soundPos.field_1352, soundPos.field_1351, soundPos.field_1350, 64.0F, 1.0F, soundSeed));
            }
        }

        // Cancelling at HEAD means the original body never runs, so only this sound plays.
        ci.cancel();
    }
}
