/*
 * Holds one damaged block's state, remaining hits, starting health, overlay id and countdown, with
 * a key built from dimension and position.
 */
package com.norvomex.goatexpansion.ram;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record BlockDamageInfo(BlockState blockState, int damage, int maxHealth, int breakerId, int timer) {
    public BlockDamageInfo withTimer(int newTimer) {
        return new BlockDamageInfo(blockState, damage, maxHealth, breakerId, newTimer);
    }

    public record Key(ResourceKey<Level> dimension, BlockPos pos) {
        public static Key of(ServerLevel level, BlockPos pos) {
            // immutable() stops a mutable position the caller changes later from altering a stored
            // key.
            return new Key(level.dimension(), pos.immutable());
        }
    }
}
