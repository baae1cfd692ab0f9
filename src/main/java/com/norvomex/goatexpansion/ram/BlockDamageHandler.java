/*
 * Tracks hit damage on blocks in every level through a shared concurrent map keyed by dimension
 * and position. applyHit starts or continues an entry and resets its countdown. tick counts each
 * entry down and drops it, clearing the block's crack overlay, when the countdown ends or the
 * block is gone or changed. clear drops one entry at once.
 */
package com.norvomex.goatexpansion.ram;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockDamageHandler {
    /**
     * The countdown runs per tick call: a hit stores 100, tick lowers it to 99, 98 and so on, and
     * it expires the entry on the call that reaches 0.
     */
    private static final int RESET_TICKS = 100;

    private static final Map<BlockDamageInfo.Key, BlockDamageInfo> DAMAGES = new ConcurrentHashMap<>();
    private static final AtomicInteger BREAKER_IDS = new AtomicInteger(1732575232);

    private BlockDamageHandler() {
    }

    public static BlockDamageInfo applyHit(ServerLevel level, BlockPos pos, BlockState state, int maxHealth) {
        BlockDamageInfo.Key key = BlockDamageInfo.Key.of(level, pos);
        return DAMAGES.compute(key, (ignored, current) -> {
            // An entry restarts when none exists or the block there changed type. Damage holds the
            // hits left, so with maxHealth 3 the hits give 2, 1, 0 and then stay at 0.
            boolean fresh = current == null || !current.blockState().is(state.getBlock());
            int remaining = (fresh ? maxHealth : current.damage()) - 1;
            int health = fresh ? maxHealth : current.maxHealth();
            int breakerId = fresh ? BREAKER_IDS.getAndIncrement() : current.breakerId();
            return new BlockDamageInfo(state, Math.max(0, remaining), health, breakerId, RESET_TICKS);
        });
    }

    public static void clear(ServerLevel level, BlockPos pos) {
        BlockDamageInfo removed = DAMAGES.remove(BlockDamageInfo.Key.of(level, pos));
        if (removed != null) {
            level.destroyBlockProgress(removed.breakerId(), pos, -1);
        }
    }

    public static void tick(MinecraftServer server) {
        List<BlockDamageInfo.Key> expired = new ArrayList<>();
        for (Map.Entry<BlockDamageInfo.Key, BlockDamageInfo> entry : DAMAGES.entrySet()) {
            BlockDamageInfo.Key key = entry.getKey();
            BlockDamageInfo info = entry.getValue();
            ServerLevel world = server.getLevel(key.dimension());
            if (world == null) {
                expired.add(key);
                continue;
            }

            BlockState currentState = world.getBlockState(key.pos());
            int timer = info.timer() - 1;
            // An unchanged block keeps the timer it was just lowered to, and any fresh hit
            // meanwhile raises it back to 100.
            if (timer <= 0 || currentState.isAir() || !currentState.is(info.blockState().getBlock())) {
                world.destroyBlockProgress(info.breakerId(), key.pos(), -1);
                expired.add(key);
            } else {
                DAMAGES.put(key, info.withTimer(timer));
            }
        }
        expired.forEach(DAMAGES::remove);
    }
}
