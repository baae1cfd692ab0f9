// Stand-in for Minecraft (not the game's code): blocks, block entities and entities of one dimension, with
// light over a small region; sounds and crack progress are recorded where a run can read them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;

public class Level implements BlockAndTintGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    /** Light is computed for 0 <= x, y, z < REGION. */
    public static final int REGION = 16;

    public final List<PlayedSound> sounds = new ArrayList<>();
    /** Crack stage shown per breaker id. */
    public final Map<Integer, Crack> cracks = new HashMap<>();

    private final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final LightEngine blockLight = new LightEngine.BlockLightEngine(this);
    private final LightEngine skyLight = new LightEngine.SkyLightEngine(this);
    private boolean lightDirty = true;

    public Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isInsideRegion(BlockPos pos) {
        return pos.getX() >= 0 && pos.getY() >= 0 && pos.getZ() >= 0 && pos.getX() < REGION && pos.getY() < REGION && pos.getZ() < REGION;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The flags are ignored and the result is always true, with no neighbour updates; Minecraft's
     * setBlock can return false, such as outside the build height or when the state does not
     * change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (!old.is(state.getBlock())) {
            blockEntities.remove(pos);
        }
        blocks.put(pos, state);
        lightDirty = true;
        return true;
    }

    /** Replaces the block with air, dropping its item when asked. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        // The drop is always the block's own item; Minecraft takes drops from the block's loot
        // table, so stone there drops cobblestone.
        ItemStack drop = new ItemStack(state.getBlock());
        if (dropBlock && !drop.isEmpty()) {
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public void setBlockEntity(BlockEntity entity) {
        blockEntities.put(entity.getBlockPos(), entity);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /**
     * No search area is taken: every live entity of the type in the level is returned, unlike
     * Minecraft, whose getEntitiesOfClass needs an AABB.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> !entity.isRemoved()).toList();
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z));
    }

    /** Shows crack stage 0 to 9 at pos for this breaker id; any other value removes it. */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10) {
            cracks.put(breakerId, new Crack(pos, progress));
        } else {
            cracks.remove(breakerId);
        }
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (lightDirty) {
            lightDirty = false;
            blockLight.runLightUpdates();
            skyLight.runLightUpdates();
        }
        return (layer == LightLayer.SKY ? skyLight : blockLight).getLightValue(pos);
    }

    /** Ticks block entities, then entities. */
    public void tick() {
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            if (entity instanceof PistonMovingBlockEntity piston) {
                PistonMovingBlockEntity.tick(this, piston.getBlockPos(), getBlockState(piston.getBlockPos()), piston);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    public record Crack(BlockPos pos, int stage) {
    }
}
