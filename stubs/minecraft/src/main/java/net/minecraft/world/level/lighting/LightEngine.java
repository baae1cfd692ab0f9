// Stand-in for Minecraft (not the game's code): spreads block light and sky light over the level's small region.
package net.minecraft.world.level.lighting;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class LightEngine {
    protected final Level level;
    /**
     * Light is kept in a map keyed by position; Minecraft keeps it in per-section nibble arrays.
     */
    private final Map<BlockPos, Integer> light = new HashMap<>();
    private final Deque<BlockPos> queue = new ArrayDeque<>();

    protected LightEngine(Level level) {
        this.level = level;
    }

    /** The face a block shows to light leaving or entering it on that side. */
    protected static VoxelShape getOcclusionShape(BlockState state, Direction face) {
        return !state.canOcclude() || !state.useShapeForLightOcclusion() ? Shapes.empty() : state.getFaceOcclusionShape(face);
    }

    /** How much light travelling in direction loses entering to; 16 or more stops it. */
    protected static int getLightDampeningInto(BlockState from, BlockState to, Direction direction, int dampening) {
        boolean occluded = Shapes.faceShapeOccludes(getOcclusionShape(from, direction), getOcclusionShape(to, direction.getOpposite()));
        return occluded ? 16 : dampening;
    }

    protected int getOpacity(BlockState state) {
        return state.getLightBlock();
    }

    public int getLightValue(BlockPos pos) {
        return light.getOrDefault(pos, 0);
    }

    protected abstract void addSources();

    protected void setSource(BlockPos pos, int value) {
        if (value > getLightValue(pos)) {
            light.put(pos, value);
            queue.add(pos);
        }
    }

    /** Recomputes the region: sources first, then spreading to the six neighbours. */
    public void runLightUpdates() {
        // The whole region is cleared and recomputed on every call; Minecraft's light engine only
        // updates around blocks that changed, using separate increase and decrease queues.
        light.clear();
        addSources();
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            BlockState from = level.getBlockState(pos);
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (level.isInsideRegion(next)) {
                    BlockState to = level.getBlockState(next);
                    setSource(next, getLightValue(pos) - getLightDampeningInto(from, to, direction, Math.max(1, getOpacity(to))));
                }
            }
        }
    }

    public static class BlockLightEngine extends LightEngine {
        public BlockLightEngine(Level level) {
            super(level);
        }

        @Override
        protected void addSources() {
            forEachColumn((x, z) -> {
                for (int y = 0; y < Level.REGION; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    setSource(pos, level.getBlockState(pos).getLightEmission());
                }
            });
        }
    }

    public static class SkyLightEngine extends LightEngine {
        private final ChunkSkyLightSources sources;

        public SkyLightEngine(Level level) {
            super(level);
            sources = new ChunkSkyLightSources(level);
        }

        @Override
        protected void addSources() {
            forEachColumn((x, z) -> {
                for (int y = sources.getLowestSourceY(x, z); y < Level.REGION; y++) {
                    setSource(new BlockPos(x, y, z), 15);
                }
            });
        }
    }

    protected static void forEachColumn(BiConsumer<Integer, Integer> action) {
        for (int x = 0; x < Level.REGION; x++) {
            for (int z = 0; z < Level.REGION; z++) {
                action.accept(x, z);
            }
        }
    }
}
