/*
 * Runs at the tail of MinecraftServer's method_3748 and ages the damage entries that RamBlock
 * keeps in a shared map keyed by block position. Each pass lowers an entry's timer by one and
 * writes the new record back. The entry leaves the map, with method_8517 called for its position,
 * once the timer reaches zero or the block there is no longer the stored state's block. Entries
 * whose world the server no longer returns are dropped without that call.
 */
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
public abstract class BlockBreakingInfoMixin {

    @Inject(method = "method_3748", at = @At("TAIL"))
    private void onServerTick(CallbackInfo ci) {
        MinecraftServer server = (MinecraftServer) (Object) this;

        Iterator<Map.Entry<class_2338, BlockDamageInfo>> iterator =
                RamBlock.getBlockBreakingInfo().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<class_2338, BlockDamageInfo> entry = iterator.next();
            BlockDamageInfo blockDamageInfo = entry.getValue();

            class_1937 world = server.method_3847(blockDamageInfo.world().method_27983());
            if (world == null) {
                iterator.remove();
                continue;
            }

            class_2338 pos = entry.getKey();
            class_2680 currentState = world.method_8320(pos);

            // Example: a stored timer of 1 becomes 0 here, so the check below fails and the entry
            // is removed on this pass even if the block is unchanged.
            int timer = blockDamageInfo.timer() - 1;

            // Store timer change
            RamBlock.getBlockBreakingInfo().put(pos,
                    new BlockDamageInfo(blockDamageInfo.blockState(),
                            blockDamageInfo.damage(),
                            blockDamageInfo.world(),
                            timer)
            );

            // Remove block if timer expired or block is gone/changed
            if (timer > 0 && currentState.method_27852(blockDamageInfo.blockState().method_26204())) {
                continue;
            }

            iterator.remove();
            world.method_8517(pos.hashCode(), pos, -1);
        }

    }
}
