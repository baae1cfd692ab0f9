// Stand-in for NeoForge (not its code; NeoForge patches the game instead): posts ServerTickEvent.Post at the end of
// every server tick.
package net.neoforged.neoforge.mixin;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {
    @Inject(method = "tickServer", at = @At("TAIL"))
    private void neoforge$serverTickPost(CallbackInfo ci) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post((MinecraftServer) (Object) this));
    }
}
