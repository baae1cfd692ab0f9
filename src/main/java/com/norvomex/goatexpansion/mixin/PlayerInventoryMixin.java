/*
 * Head-injects method_61496 of class_1661 and cancels it, whatever slot is passed, when
 * HornUtils.isUsingHorn is true for the owner field_7546.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.utils.HornUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    /**
     * Owner of this inventory, checked on every slot change.
     */
    @Shadow
    @Final
    public class_1657 field_7546;

    // Keeps the selected slot fixed while a horn is being used
    @Inject(method = "method_61496", at = @At("HEAD"), cancellable = true)
    private void blockSlotSwitching(int slot, CallbackInfo ci) {
        if (HornUtils.isUsingHorn(field_7546)) {
            ci.cancel();
        }
    }
}
