// Stand-in for Minecraft (not the game's code): common shapes and the face test the light engine uses.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /** Whether two face shapes meeting at a block face close it; here only a full face closes it. */
    public static boolean faceShapeOccludes(VoxelShape one, VoxelShape other) {
        return one.isFullBlock() || other.isFullBlock();
    }
}
