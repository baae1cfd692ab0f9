// Stand-in for Minecraft (not the game's code): the six directions and their axes.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    /** Clockwise seen from above, starting at south as a yaw of 0 does. */
    private static final List<Direction> HORIZONTAL = List.of(SOUTH, WEST, NORTH, EAST);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** The horizontal direction an entity with this yaw looks in. */
    public static Direction fromYRot(double yRot) {
        return HORIZONTAL.get((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Direction getClockWise() {
        return getAxis() == Axis.Y ? this : HORIZONTAL.get((HORIZONTAL.indexOf(this) + 1) & 3);
    }

    public Axis getAxis() {
        return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
    }

    public enum Axis {
        X, Y, Z
    }
}
