package com.norvomex.goatexpansion.ram;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.block.custom.RamBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** How light crosses a ram, through the light engine that the mod's mixins change. */
class RamLightTest {
    private final ServerLevel level = new MinecraftServer().overworld();

    private int blockLightBeyondRam(Direction facing) {
        level.setBlock(new BlockPos(4, 4, 4), Blocks.GLOWSTONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(5, 4, 4), ModBlocks.ram().defaultBlockState().setValue(RamBlock.FACING, facing), 3);
        return level.getBrightness(LightLayer.BLOCK, new BlockPos(6, 4, 4));
    }

    @Test
    void blockLightPassesAlongTheOpenAxis() {
        // 15 at the glowstone, 14 in the ram, 13 beyond it.
        assertEquals(13, blockLightBeyondRam(Direction.EAST));
    }

    @Test
    void blockLightIsStoppedAcrossTheGapAxis() {
        // Only the way around the ram is left: up, across and down again.
        assertEquals(11, blockLightBeyondRam(Direction.NORTH));
    }

    @Test
    void skyLightFallsThroughARamButNotThroughStone() {
        level.setBlock(new BlockPos(4, 10, 4), ModBlocks.ram().defaultBlockState(), 3);
        level.setBlock(new BlockPos(8, 10, 4), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(15, level.getBrightness(LightLayer.SKY, new BlockPos(4, 9, 4)));
        assertEquals(14, level.getBrightness(LightLayer.SKY, new BlockPos(8, 9, 4)));
    }
}
