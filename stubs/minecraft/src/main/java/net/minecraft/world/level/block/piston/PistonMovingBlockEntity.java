// Stand-in for Minecraft (not the game's code): a block on its way, moved half a block per tick.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PistonMovingBlockEntity extends BlockEntity {
    private final BlockState movedState;
    private final boolean extending;
    private float progress;
    private float progressO;

    public PistonMovingBlockEntity(BlockPos pos, BlockState movedState, boolean extending) {
        super(pos);
        this.movedState = movedState;
        this.extending = extending;
    }

    public BlockState getMovedState() {
        return movedState;
    }

    public boolean isExtending() {
        return extending;
    }

    public float getProgress(float partialTicks) {
        return progressO + Math.min(partialTicks, 1.0F) * (progress - progressO);
    }

    /**
     * Moves half a block per tick; on the tick after it arrives, the moved block takes its place.
     * Every path ends at the one return at the end of the method.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PistonMovingBlockEntity entity) {
        entity.progressO = entity.progress;
        if (entity.progressO >= 1.0F) {
            level.removeBlockEntity(pos);
            if (level.getBlockState(pos).is(Blocks.MOVING_PISTON)) {
                level.setBlock(pos, entity.movedState, 3);
            }
        } else {
            entity.progress = Math.min(1.0F, entity.progress + 0.5F);
        }
    }
}
