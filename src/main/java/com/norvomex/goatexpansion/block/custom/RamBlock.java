/*
 * A horizontally facing ram block, 12 pixels thick across its facing axis, that damages the block
 * on its far side when a piston pushes it. handlePistonMotionComplete takes the finished piston's
 * moving block entity, filters out client, retracting and unfinished moves, and passes the moved
 * state to tryRamImpactFromRamTile. That method finds the piston beside the ram and picks the
 * opposite neighbour. applyDamage turns that neighbour's hardness into a health pool, records the
 * hit through BlockDamageHandler, and either breaks the block or shows a crack stage matching the
 * remaining damage.
 */
package com.norvomex.goatexpansion.block.custom;

import com.norvomex.goatexpansion.ram.BlockDamageHandler;
import com.norvomex.goatexpansion.ram.BlockDamageInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RamBlock extends Block
{
    /**
     * Reuses the vanilla horizontal facing property, so only the four horizontal directions are
     * ever stored.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Box coordinates are in pixels from 0 to 16: facing north or south, the ram spans x 2 to 14
     * and the full depth in z.
     */
    private static final VoxelShape NORTH_SOUTH_SHAPE = Block.box(2.0, 0.0, 0.0, 14.0, 16.0, 16.0);
    private static final VoxelShape EAST_WEST_SHAPE = Block.box(0.0, 0.0, 2.0, 16.0, 16.0, 14.0);

    public RamBlock(BlockBehaviour.Properties settings)
    {
        super(settings);
        // Without this default, the state would have no set facing before placement.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx)
    {
        // Takes the opposite of the player's horizontal look direction, so the ram's front points
        // back at the player who placed it.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return getRamShape(state);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return getRamShape(state);
    }

    @Override
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return getRamShape(state);
    }

    @Override
    protected VoxelShape getOcclusionShape(BlockState state)
    {
        return getRamShape(state);
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state)
    {
        // Makes light blocking follow the narrowed occlusion shape instead of a full cube.
        return true;
    }

    @Override
    protected boolean isCollisionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos)
    {
        return false;
    }

    @Override
    protected boolean skipRendering(BlockState state, BlockState adjacentState, Direction side)
    {
        // Hides a face between two rams on the same facing axis unless the face lies on the thin
        // axis; for two north-facing rams side by side east to west, the EAST face is on the thin
        // X axis and stays drawn, because the 2-pixel insets leave a gap between the faces.
        if (adjacentState.getBlock() instanceof RamBlock
                && state.getValue(FACING).getAxis() == adjacentState.getValue(FACING).getAxis()
                && side.getAxis() != ramThinAxis(state)) {
            return true;
        }
        return super.skipRendering(state, adjacentState, side);
    }

    private static VoxelShape getRamShape(BlockState state)
    {
        return switch (state.getValue(FACING)) {
            case WEST, EAST -> EAST_WEST_SHAPE;
            // NORTH and SOUTH land here; FACING never holds UP or DOWN.
            default -> NORTH_SOUTH_SHAPE;
        };
    }

    private static Direction.Axis ramThinAxis(BlockState state)
    {
        // Gives the axis across which the shape is inset: X for north or south facing, Z for east
        // or west.
        return state.getValue(FACING).getAxis() == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation)
    {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror)
    {
        // Mirroring is turned into the rotation that the mirror applies to this facing, then
        // reuses rotate.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    private static boolean isPistonAdjacent(Block block)
    {
        // Counts the piston base, its extended head and the block-36 moving piston as the piston
        // that did the pushing.
        return block instanceof PistonBaseBlock || block instanceof PistonHeadBlock || block instanceof MovingPistonBlock;
    }

    private static void tryRamImpactFromRamTile(Level level, BlockState ramState, BlockPos ramTilePos)
    {
        // The piston may have moved any block; only rams go on to strike.
        if (!(ramState.getBlock() instanceof RamBlock ram)) {
            return;
        }
        Direction ramDirection = ramState.getValue(FACING);
        BlockPos posBehind = ramTilePos.relative(ramDirection.getOpposite());
        BlockPos posFront = ramTilePos.relative(ramDirection);

        // The ram hits the block on the side opposite to the piston that pushed it.
        if (isPistonAdjacent(level.getBlockState(posBehind).getBlock())) {
            ram.applyDamage(level, posFront);
        } else if (isPistonAdjacent(level.getBlockState(posFront).getBlock())) {
            ram.applyDamage(level, posBehind);
        } else if (isPistonAdjacent(level.getBlockState(ramTilePos.above()).getBlock())) {
            ram.applyDamage(level, ramTilePos.below());
        } else if (isPistonAdjacent(level.getBlockState(ramTilePos.below()).getBlock())) {
            ram.applyDamage(level, ramTilePos.above());
        }
    }

    public static void handlePistonMotionComplete(Level level, BlockPos pos, PistonMovingBlockEntity pistonEntity)
    {
        // Damage, sounds and particles are server-side only.
        if (level.isClientSide()) {
            return;
        }

        // Retracting pistons pulling a ram never cause an impact.
        if (!pistonEntity.isExtending()) {
            return;
        }

        // Ignores calls made before the move is essentially finished, at progress below 0.99.
        if (pistonEntity.getProgress(1.0F) < 0.99F) {
            return;
        }

        // pos is the tile where the moved ram now sits.
        tryRamImpactFromRamTile(level, pistonEntity.getMovedState(), pos);
    }

    private void applyDamage(Level level, BlockPos pos)
    {
        if (!(level instanceof ServerLevel serverWorld)) {
            return;
        }

        BlockState blockState = serverWorld.getBlockState(pos);
        
        // Air and fluids have nothing to break, so the ram skips them.
        if (blockState.isAir() || blockState.liquid()) {
            return;
        }

        // Rams never damage each other, even when pushed into one.
        if (blockState.getBlock() instanceof RamBlock) {
            return;
        }

        float hardness = blockState.getDestroySpeed(level, pos);
        
        // Negative hardness marks unbreakable blocks such as bedrock, which keep no damage record.
        if (hardness < 0) {
            return;
        }

        // Health is five per point of hardness, with at least one: stone at 1.5 gives 7, obsidian
        // at 50 gives 250, and zero-hardness blocks give 1.
        int maxHealth = Math.max(1, (int) (hardness * 5.0f));
        
        // The returned info's damage() is read as what is left: zero or less means the block is
        // used up.
        BlockDamageInfo info = BlockDamageHandler.applyHit(serverWorld, pos, blockState, maxHealth);

        if (info.damage() <= 0) {
            serverWorld.playSound(null, pos, SoundEvents.GOAT_RAM_IMPACT, SoundSource.BLOCKS, 0.5f, 1.0f);
            // Drops are kept because the second argument is true; the damage record is cleared
            // afterwards so a block placed later at this position starts fresh.
            serverWorld.destroyBlock(pos, true);
            BlockDamageHandler.clear(serverWorld, pos);
        } else {
            serverWorld.playSound(null, pos, SoundEvents.GOAT_RAM_IMPACT, SoundSource.BLOCKS, 0.5f, 1.0f);
            serverWorld.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, blockState),
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 10, 0.2, 0.2, 0.2, 0.1);
            
            // Crack stage grows as damage() falls: with maxHealth 7 and damage 5, 9 × (1 − 5/7) ≈
            // 2.57 truncates to stage 2, and the clamp keeps odd values inside the overlay's 0 to
            // 9 range.
            int breakStage = (int) (9 * (1f - ((float) info.damage() / info.maxHealth())));
            serverWorld.destroyBlockProgress(info.breakerId(), pos, Math.clamp(breakStage, 0, 9));
        }
    }
}
