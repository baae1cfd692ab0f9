// Stand-in for Minecraft (not the game's code): a piston that pushes the one block in front of it a block further.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class PistonBaseBlock extends Block {
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.values());

    public PistonBaseBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Extending starts the head and the pushed block moving; they settle as the moving piston
     * block entities tick. Retracting removes the head (the piston is not sticky). Returns false
     * when the block in front cannot move because the space beyond it is taken.
     */
    public boolean moveBlocks(Level level, BlockPos pos, Direction direction, boolean extending) {
        BlockPos headPos = pos.relative(direction);
        if (!extending) {
            if (level.getBlockState(headPos).is(Blocks.PISTON_HEAD)) {
                level.setBlock(headPos, Blocks.AIR.defaultBlockState(), 3);
            }
            return true;
        }
        BlockState pushed = level.getBlockState(headPos);
        BlockPos target = headPos.relative(direction);
        if (!pushed.isAir()) {
            if (!level.getBlockState(target).isAir()) {
                return false;
            }
            MovingPistonBlock.startMoving(level, target, pushed);
        }
        MovingPistonBlock.startMoving(level, headPos, Blocks.PISTON_HEAD.defaultBlockState());
        return true;
    }
}
