package com.norvomex.goatexpansion.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norvomex.goatexpansion.block.ModBlocks;

import net.minecraft.client.renderer.block.BlockModelLighter;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** After the Fabric client start (HostLauncher), the client lights ram faces. */
class ClientStartTest {
    @Test
    void ramFacesAreLitFromTheNeighbourOutside() {
        Level level = new Level(true, Level.OVERWORLD);
        // A roof keeps sky light out, so only the glowstone lights the ram.
        for (int x = 0; x < Level.REGION; x++) {
            for (int z = 0; z < Level.REGION; z++) {
                level.setBlock(new BlockPos(x, Level.REGION - 1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        BlockPos pos = new BlockPos(4, 4, 4);
        BlockState ram = ModBlocks.ram().defaultBlockState();
        level.setBlock(pos, ram, 3);
        level.setBlock(pos.relative(Direction.EAST), Blocks.GLOWSTONE.defaultBlockState(), 3);

        // The north-facing ram's east face lies 2 pixels inside the block; lit from inside it
        // would get 12, the light that reaches the ram from above.
        BakedQuad eastFace = new BakedQuad(Direction.EAST, 14.0F / 16.0F);
        assertEquals(15, new BlockModelLighter().getLightColor(level, ram, pos, eastFace));
    }
}
