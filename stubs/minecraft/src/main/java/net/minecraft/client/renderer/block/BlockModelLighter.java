// Stand-in for Minecraft (not the game's code): the client's flat lighting of block model faces.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelLighter {
    /** Whether the quad lies on the block's outer face, so that it is lit from the neighbour outside. */
    private boolean faceCubic;

    public void prepareQuadShape(BlockAndTintGetter level, BlockState state, BlockPos pos, BakedQuad quad, boolean computeShape) {
        boolean positive = quad.direction().getStepX() + quad.direction().getStepY() + quad.direction().getStepZ() > 0;
        faceCubic = positive ? quad.depth() >= 0.9999F : quad.depth() <= 1.0E-4F;
    }

    /** The brightest of block and sky light where the quad takes its light from. */
    public int getLightColor(BlockAndTintGetter level, BlockState state, BlockPos pos, BakedQuad quad) {
        prepareQuadShape(level, state, pos, quad, false);
        BlockPos lightPos = faceCubic ? pos.relative(quad.direction()) : pos;
        return Math.max(level.getBrightness(LightLayer.BLOCK, lightPos), level.getBrightness(LightLayer.SKY, lightPos));
    }
}
