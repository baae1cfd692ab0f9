/*
 * Registers a server end-of-tick callback that walks RamBlock's shared map of damaged positions
 * and counts each entry's timer down by one per tick. An entry is dropped when its world is no
 * longer on the server, when its timer runs out, or when the block there has changed. In the last
 * two cases the breaking overlay is cleared as well. Each call to registerTickEvent adds another
 * listener, so it should run once.
 */
package com.norvomex.goatexpansion.utils;

import com.norvomex.goatexpansion.blocks.custom.RamBlock;
import com.norvomex.goatexpansion.models.BlockDamageInfo;

import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class BlockDamageHandler {
    public static void registerTickEvent() {
        ServerTickEvents.END_SERVER_TICK.register((server) -> {
            // An explicit iterator is used so entries can be removed safely while looping.
            Iterator<Map.Entry<class_2338, BlockDamageInfo>> iterator = RamBlock.getBlockBreakingInfo().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<class_2338, BlockDamageInfo> entry = iterator.next();
                BlockDamageInfo blockDamageInfo = entry.getValue();

                // Resolves the live world from the stored world's key. A null result means the
                // server no longer has that world, and the entry is discarded without touching any
                // overlay.
                class_3218 world = server.method_3847(blockDamageInfo.world().method_27983());
                if (world == null) {
                    iterator.remove();
                    continue;
                }

                class_2338 pos = entry.getKey();
                class_2680 currentState = world.method_8320(pos);

                int timer = blockDamageInfo.timer() - 1;
                // Writes the decremented timer back under the same key. For example, timer 3
                // becomes 2 here, and 1 becomes 0, which the next check removes.
                RamBlock.getBlockBreakingInfo().put(pos, new BlockDamageInfo(blockDamageInfo.blockState(), blockDamageInfo.damage(), blockDamageInfo.world(), timer));

                // Expired or the block was replaced: drop the entry and clear the breaking overlay
                if (timer <= 0 || !currentState.method_27852(blockDamageInfo.blockState().method_26204())) {
                    iterator.remove();
                    // The position's hash code serves as the breaker id, and progress -1 clears
                    // the overlay shown under that id.
                    int breakerId = pos.hashCode();
                    world.method_8517(breakerId, pos, -1);
                }
            }
        });
    }
}
