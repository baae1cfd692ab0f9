/*
 * Adds horn-blowing state to class_1309: a sound id and a sound-tick countdown reachable through
 * LivingEntityHornSoundHolder, plus per-tick air bookkeeping. The head hook on method_6075 cancels
 * that call while a class_7430 item is active and use time or sound ticks remain, unless
 * allowStopUsingItem was set first by forceStopHorn or stopHornAndResetCooldown. Around
 * method_5670 the head hook counts down the sound ticks and saves air; the tail hook restores that
 * air, drains 2 more per tick and deals drowning damage. Death and damage hooks stop an active
 * horn and, for a class_1657, zero every horn cooldown.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.access.LivingEntityHornSoundHolder;
import com.norvomex.goatexpansion.utils.HornUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7430;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements LivingEntityHornSoundHolder {
    /**
     * Read only here: isUsingHorn needs it above zero, and stopUsingHorn refuses to stop the horn
     * while it is.
     */
    @Shadow protected int field_6222;
    @Shadow public abstract class_1799 method_6030();
    
    /**
     * One-shot permission: set just before calling method_6075 and cleared by stopUsingHorn, so
     * only that one call gets through.
     */
    @Unique private boolean allowStopUsingItem = false;
    @Unique private class_2960 currentHornSoundId = null;
    @Unique private int hornSoundTicksRemaining = 0;
    /**
     * -1 means no snapshot was taken this tick; any value of zero or more is the air read at the
     * head of method_5670.
     */
    @Unique private int savedAirBeforeBaseTick = -1;
    @Unique private int drowningTickCounter = 0;
    
    @Unique private static final int HORN_AIR_CONSUMPTION_PER_TICK = 2;

    @Override
    @Unique
    public void setCurrentHornSoundId(class_2960 soundId) {
        this.currentHornSoundId = soundId;
    }

    @Override
    @Unique
    public class_2960 getCurrentHornSoundId() {
        return this.currentHornSoundId;
    }

    @Override
    @Unique
    public void setHornSoundTicksRemaining(int ticks) {
        // Negative input is clamped, e.g. -5 becomes 0, so the countdown in saveAirBeforeBaseTick
        // never starts below zero.
        this.hornSoundTicksRemaining = Math.max(0, ticks);
    }

    @Override
    @Unique
    public int getHornSoundTicksRemaining() {
        return this.hornSoundTicksRemaining;
    }

    /**
     * Stricter than hasActiveHorn: the stack must also be non-empty and field_6222 must be above
     * zero.
     */
    @Unique
    private boolean isUsingHorn() {
        class_1799 activeItem = this.method_6030();
        return activeItem != null && !activeItem.method_7960() && 
               activeItem.method_7909() instanceof class_7430 && field_6222 > 0;
    }

    @Unique
    private boolean hasActiveHorn() {
        class_1799 activeItem = this.method_6030();
        return activeItem != null && activeItem.method_7909() instanceof class_7430;
    }

    /**
     * The flag must be set before method_6075 runs; otherwise stopUsingHorn would cancel the call
     * while time remains.
     */
    @Unique
    private void stopHornAndResetCooldown(class_1309 entity) {
        allowStopUsingItem = true;
        hornSoundTicksRemaining = 0;
        entity.method_6075();
        if (entity instanceof class_1657 player) {
            resetAllHornCooldowns(player);
        }
    }

    /**
     * Same stop path as stopHornAndResetCooldown but leaves cooldowns alone; with no horn active
     * it only clears the countdown.
     */
    @Unique
    @Override
    public void forceStopHorn() {
        class_1309 entity = (class_1309)(Object)this;
        if (!hasActiveHorn()) {
            hornSoundTicksRemaining = 0;
            return;
        }
        allowStopUsingItem = true;
        hornSoundTicksRemaining = 0;
        entity.method_6075();
    }

    /**
     * The stored id is cleared after sending, so a repeated call sends no second packet.
     */
    @Unique
    private void stopHornSound(class_3222 serverPlayer) {
        if (currentHornSoundId != null) {
            serverPlayer.field_13987.method_14364(new class_2770(currentHornSoundId, null));
            currentHornSoundId = null;
        }
        hornSoundTicksRemaining = 0;
    }

    /**
     * Three cases: no horn clears the flag; a permitted stop stops the sound and consumes the
     * flag; otherwise the stop is cancelled. For example, with field_6222 at 0 and 3 sound ticks
     * left, it is still cancelled.
     */
    @Inject(method = "method_6075", at = @At("HEAD"), cancellable = true)
    private void stopUsingHorn(CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;
        
        if (!isUsingHorn() && !hasActiveHorn()) {
            allowStopUsingItem = false;
            return;
        }
        
        if (allowStopUsingItem && hasActiveHorn()) {
            if (!entity.method_73183().method_8608() && entity instanceof class_3222 serverPlayer) {
                stopHornSound(serverPlayer);
            }
            allowStopUsingItem = false;
            return;
        }
        
        if (hasActiveHorn() && (field_6222 > 0 || hornSoundTicksRemaining > 0)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void stopHornOnDeath(class_1282 damageSource, CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;
        if (hasActiveHorn()) {
            stopHornAndResetCooldown(entity);
        }
    }

    @Inject(method = "method_5670", at = @At("HEAD"))
    private void saveAirBeforeBaseTick(CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;
        
        // The countdown and air snapshot happen only on the server side.
        if (entity.method_73183().method_8608()) {
            return;
        }
        
        if (hornSoundTicksRemaining > 0) {
            hornSoundTicksRemaining--;
        }
        
        this.savedAirBeforeBaseTick = isUsingHorn() ? entity.method_5669() : -1;
    }
    
    @Inject(method = "method_5670", at = @At("TAIL"))
    private void simulateUnderwaterMechanics(CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;
        
        // Both pieces of state are reset on the client or when no horn is in use, so a later use
        // starts fresh.
        if (entity.method_73183().method_8608() || !isUsingHorn()) {
            this.savedAirBeforeBaseTick = -1;
            this.drowningTickCounter = 0;
            return;
        }
        
        int currentAir = entity.method_5669();
        
        // Undo any air the base tick refilled while the horn is being blown
        if (this.savedAirBeforeBaseTick >= 0 && currentAir > this.savedAirBeforeBaseTick) {
            entity.method_5855(this.savedAirBeforeBaseTick);
            currentAir = this.savedAirBeforeBaseTick;
        }
        
        // Example: at 1 air, nextAir is -1 and crosses zero, so damage hits at once; at 0 air the
        // same happens; at -4 air, nextAir is -6 and damage waits until the counter reaches 20.
        int nextAir = currentAir - HORN_AIR_CONSUMPTION_PER_TICK;
        boolean crossesZeroNow = currentAir > 0 && nextAir <= 0;
        boolean wasAtZero = currentAir == 0;
        
        entity.method_5855(nextAir);
        
        if (nextAir > 0) {
            this.drowningTickCounter = 0;
        } else if (crossesZeroNow || wasAtZero) {
            this.drowningTickCounter = 1;
            dealDrowningDamage(entity);
        } else {
            this.drowningTickCounter++;
            if (this.drowningTickCounter >= 20) {
                dealDrowningDamage(entity);
                this.drowningTickCounter = 0;
            }
        }
        
        // From 0 air, 2 per tick reaches -20 after 10 ticks, which stops the horn and resets
        // cooldowns.
        if (entity.method_5669() <= -20) {
            this.drowningTickCounter = 0;
            stopHornAndResetCooldown(entity);
        }
    }
    
    /**
     * The call enters method_64397, so stopHornOnDamage runs for this entity and stops a
     * still-active horn. Nothing happens unless the world is a class_3218.
     */
    @Unique
    private void dealDrowningDamage(class_1309 entity) {
        if (entity.method_73183() instanceof class_3218 serverWorld) {
            class_1282 damageSource = serverWorld.method_48963().method_48824();
            entity.method_64397(serverWorld, damageSource, 2.0f);
        }
    }

    /**
     * Fires on any damage, including the drowning damage dealt by dealDrowningDamage.
     */
    @Inject(method = "method_64397", at = @At("HEAD"))
    private void stopHornOnDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309)(Object)this;
        if (hasActiveHorn()) {
            stopHornAndResetCooldown(entity);
        }
    }

    /**
     * Sets the cooldown to 0 for each stack returned by HornUtils.getAllHorns.
     */
    @Unique
    private void resetAllHornCooldowns(class_1657 player) {
        class_1796 cooldowns = player.method_7357();
        for (class_1799 horn : HornUtils.getAllHorns()) {
            cooldowns.method_62835(horn, 0);
        }
    }
}
