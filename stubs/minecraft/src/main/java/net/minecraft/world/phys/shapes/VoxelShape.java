// Stand-in for Minecraft (not the game's code): a shape inside one block, here a single box or nothing.
package net.minecraft.world.phys.shapes;

import java.util.Arrays;

import net.minecraft.core.Direction;

public final class VoxelShape {
    private final double[] min;
    private final double[] max;

    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.min = new double[] {minX, minY, minZ};
        this.max = new double[] {maxX, maxY, maxZ};
    }

    public boolean isEmpty() {
        return min[0] >= max[0] || min[1] >= max[1] || min[2] >= max[2];
    }

    public double min(Direction.Axis axis) {
        return min[axis.ordinal()];
    }

    public double max(Direction.Axis axis) {
        return max[axis.ordinal()];
    }

    public boolean isFullBlock() {
        return min[0] <= 0 && min[1] <= 0 && min[2] <= 0 && max[0] >= 1 && max[1] >= 1 && max[2] >= 1;
    }

    /** What of this shape lies on the given face of the block, as a flat box on that face. */
    public VoxelShape getFaceShape(Direction face) {
        int axis = face.getAxis().ordinal();
        boolean touches = face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? max[axis] >= 1 : min[axis] <= 0;
        if (isEmpty() || !touches) {
            return Shapes.empty();
        }
        double[] lo = min.clone();
        double[] hi = max.clone();
        lo[axis] = 0;
        hi[axis] = 1;
        return new VoxelShape(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VoxelShape shape && Arrays.equals(shape.min, min) && Arrays.equals(shape.max, max);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(min) * 31 + Arrays.hashCode(max);
    }

    @Override
    public String toString() {
        return "box" + Arrays.toString(min) + Arrays.toString(max);
    }
}
