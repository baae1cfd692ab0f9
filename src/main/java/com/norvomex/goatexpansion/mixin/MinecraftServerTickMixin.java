package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.blocks.custom.RamBlock;
import com.norvomex.goatexpansion.models.BlockDamageInfo;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerTickMixin {

    /**
     * Inject into the server tick to reduce block breaking timers for rammed blocks.
     * Only the blocks tracked in the RamBlock map are processed.
     */
    @Inject(method = "method_3748", at = @At("TAIL"))
    private void onServerTick(CallbackInfo ci) {
        MinecraftServer server = (MinecraftServer) (Object) this;
        
        // Only process blocks that are being tracked (currently being broken)
        Iterator<Map.Entry<class_2338, BlockDamageInfo>> iterator = 
                RamBlock.getBlockBreakingInfo().entrySet().iterator();
        
        // Runs at the end of every server tick; each tracked entry loses one timer tick per pass.
        while (iterator.hasNext()) {
            Map.Entry<class_2338, BlockDamageInfo> entry = iterator.next();
            BlockDamageInfo blockDamageInfo = entry.getValue();
            
            // Get the world for this block
            class_1937 world = server.method_3847(blockDamageInfo.world().method_27983());
            // Entries whose world key no longer resolves on this server are dropped without
            // clearing the animation.
            if (world == null) {
                // World no longer exists, remove from map
                iterator.remove();
                continue;
            }
            
            // The put below only replaces the value of a key already in the map, so no entry is
            // added while iterating.
            class_2338 pos = entry.getKey();
            class_2680 currentState = world.method_8320(pos);
            
            // Decrement timer
            int newTimer = blockDamageInfo.timer() - 1;
            
            // Update timer in map
            RamBlock.getBlockBreakingInfo().put(pos, new BlockDamageInfo(
                    blockDamageInfo.blockState(),
                    blockDamageInfo.damage(),
                    blockDamageInfo.world(),
                    newTimer
            ));
            
            // Remove if timer expired or block was broken
            if (newTimer <= 0 || !currentState.method_27852(blockDamageInfo.blockState().method_26204())) {
                // Example: a stored timer of 3 becomes 2, then 1, then 0, and the entry is removed
                // on the third tick.
                iterator.remove();
                // Reset breaking animation
                world.method_8517(pos.hashCode(), pos, -1);
            }
        }
    }
}
