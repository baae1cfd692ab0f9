// Stand-in for Minecraft (not the game's code): finds, per column, how far down full sky light reaches.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;

public class ChunkSkyLightSources {
    private final Level level;

    public ChunkSkyLightSources(Level level) {
        this.level = level;
    }

    /** The lowest y of the column that still sees the sky through every edge above it. */
    public int getLowestSourceY(int x, int z) {
        BlockState above = Blocks.AIR.defaultBlockState();
        int y = Level.REGION - 1;
        for (; y >= 0; y--) {
            BlockState state = level.getBlockState(new BlockPos(x, y, z));
            if (isEdgeOccluded(above, state)) {
                break;
            }
            above = state;
        }
        return y + 1;
    }

    /** Whether sky light stops at the edge between a block and the one below it. */
    private static boolean isEdgeOccluded(BlockState above, BlockState below) {
        if (below.getLightBlock() != 0) {
            return true;
        }
        return Shapes.faceShapeOccludes(LightEngine.getOcclusionShape(above, Direction.DOWN), LightEngine.getOcclusionShape(below, Direction.UP));
    }
}
