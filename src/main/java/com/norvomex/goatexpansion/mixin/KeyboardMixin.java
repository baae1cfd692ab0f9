/*
 * Cancels key presses on the client while HornUtils.isUsingHorn reports that the player is using a
 * horn, so a fixed set of option bindings, including every hotbar slot, does nothing during horn
 * use. Releases always pass, so a key held before the horn was blown can still be let go.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.utils.HornUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public abstract class KeyboardMixin {

    /**
     * The shadowed client instance supplies both the player passed to isUsingHorn (field_1724) and
     * the options holding the bindings (field_1690).
     */
    @Shadow @Final private class_310 field_1678;

    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void blockKeys(long window, int action, class_11908 input, CallbackInfo ci) {
        // Always let key releases through
        if (action == 0) {
            return;
        }

        // Nothing is blocked when field_1690 is null, and any nonzero action reaches this check.
        if (HornUtils.isUsingHorn(field_1678.field_1724) && field_1678.field_1690 != null) {
            // Block selected key bindings while a horn is in use
            if (field_1678.field_1690.field_1822.method_1417(input)) {
                ci.cancel();
                return;
            }
            // Unlike the first binding and the hotbar loop, these checks fall through after
            // cancelling; later matches only cancel again, so the outcome is the same.
            if (field_1678.field_1690.field_1831.method_1417(input)) {
                ci.cancel();
            }
            
            if (field_1678.field_1690.field_1869.method_1417(input)) {
                ci.cancel();
            }
            if (field_1678.field_1690.field_1904.method_1417(input)) {
                ci.cancel();
            }
            if (field_1678.field_1690.field_1886.method_1417(input)) {
                ci.cancel();
            }

            // Block Hotbar Keys
            for (int i = 0; i < field_1678.field_1690.field_1852.length; i++) {
                if (field_1678.field_1690.field_1852[i].method_1417(input)) {
                    ci.cancel();
                    return;
                }
            }

            if (field_1678.field_1690.field_60985.method_1417(input)) {
                ci.cancel();
            }
        }
    }
}
