// Stand-in for Minecraft (not the game's code): the placeholder block where a piston moves a block.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MovingPistonBlock extends Block {
    public MovingPistonBlock(Properties properties) {
        super(properties);
    }

    static void startMoving(Level level, BlockPos pos, BlockState movedState) {
        level.setBlock(pos, Blocks.MOVING_PISTON.defaultBlockState(), 3);
        level.setBlockEntity(new PistonMovingBlockEntity(pos, movedState, true));
    }
}
