package com.norvomex.goatexpansion.ram;

import com.norvomex.goatexpansion.block.custom.RamBlock;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Centralises how the ram block behaves to light: some of its faces are open
 * (light passes through like empty air) and some are solid (light is blocked
 * like a full block), depending on the ram's facing.
 */
public final class RamLight {
    private RamLight() {
    }

    public static boolean isRam(BlockState state) {
        // This uses instanceof, so subclasses of RamBlock count as rams.
        return state.getBlock() instanceof RamBlock;
    }

    /** The axis along which light does not pass through a ram of the given facing. */
    public static Direction.Axis gapAxis(BlockState ram) {
        // Facing along X gives gap axis Z. Any other facing gives X.
        return ram.getValue(RamBlock.FACING).getAxis() == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
    }

    /** Whether light/movement travelling in {@code lightDir} passes through this ram. */
    public static boolean passes(BlockState ram, Direction lightDir) {
        // A north-facing ram has gap axis X. East or west light is blocked, while north, south, up
        // and down pass.
        return lightDir.getAxis() != gapAxis(ram);
    }

    /**
     * Returns the raw occlusion shape a ram exposes on {@code face}: empty where
     * light passes through, a full face otherwise. Returns {@code null} for
     * non-ram blocks.
     */
    @Nullable
    public static VoxelShape occlusionFace(BlockState state, Direction face) {
        if (!isRam(state)) {
            return null;
        }
        // Light meets either an empty face or a full solid face, never a partial one.
        return passes(state, face) ? Shapes.empty() : Shapes.block();
    }

    /**
     * Whether movement between a block on each side of a {@code direction} boundary
     * is blocked by a ram on either side.
     */
    public static boolean blocksTravel(BlockState from, BlockState to, Direction direction) {
        // Travel is blocked if either side is a ram closed along this direction's axis.
        return (isRam(from) && !passes(from, direction)) || (isRam(to) && !passes(to, direction));
    }

    /** Whether the block is a ram that does not let light travelling upward pass. */
    public static boolean coversVertical(BlockState state) {
        return isRam(state) && !passes(state, Direction.UP);
    }
}
