/*
 * Checks the ram block on a live server: where a placed ram faces, its shapes, rotation, mirroring
 * and face culling, which neighbour a piston-pushed ram hits, and when recorded damage is
 * forgotten. Under JUnit's default per-method lifecycle each test gets its own server and
 * overworld from the instance fields, so blocks, cracks and particles do not carry over between
 * tests. Pushes go through TestWorld.push, which sets up piston, ram and an empty cell and runs
 * the piston out and back. Damage is read back through level.cracks or the result of
 * BlockDamageHandler.applyHit.
 */
package com.norvomex.goatexpansion.block.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.goatexpansion.TestWorld;
import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.ram.BlockDamageHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The ram's placement, shape rules and impacts under the Fabric start. */
class RamBlockTest {
    /**
     * Pushing EAST from here puts the ram at (3, 4, 2), moves it to (4, 4, 2) and so hits (5, 4,
     * 2). Pushing DOWN moves it from (2, 3, 2) to (2, 2, 2), above (2, 1, 2).
     */
    private static final BlockPos PISTON = new BlockPos(2, 4, 2);

    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();

    private static BlockState ram(Direction facing) {
        return ModBlocks.ram().defaultBlockState().setValue(RamBlock.FACING, facing);
    }

    @Test
    void placedRamFacesBackTowardThePlayer() {
        Player player = TestWorld.player(level, new ItemStack(ModBlocks.ram()));
        // A yaw of -90 degrees turns the player east, so a ram facing back toward the player faces
        // west.
        player.setYRot(-90.0F);
        BlockPos pos = new BlockPos(1, 1, 1);
        ((BlockItem) ModBlocks.ram().asItem()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, pos));
        assertEquals(Direction.WEST, level.getBlockState(pos).getValue(RamBlock.FACING));
    }

    @Test
    void shapeRotationMirrorAndFaceCulling() {
        // A north-facing ram is inset 2/16 on X, across its facing, and an east-facing one on Z.
        // The inset turns with the facing in both the outline and the collision shape.
        assertEquals(2.0 / 16, ram(Direction.NORTH).getShape(level, PISTON).min(Direction.Axis.X));
        assertEquals(2.0 / 16, ram(Direction.EAST).getCollisionShape(level, PISTON).min(Direction.Axis.Z));
        assertEquals(Direction.EAST, ram(Direction.NORTH).rotate(Rotation.CLOCKWISE_90).getValue(RamBlock.FACING));
        // LEFT_RIGHT swaps north and south but leaves an east-facing ram as it is.
        assertEquals(Direction.SOUTH, ram(Direction.NORTH).mirror(Mirror.LEFT_RIGHT).getValue(RamBlock.FACING));
        assertEquals(Direction.EAST, ram(Direction.EAST).mirror(Mirror.LEFT_RIGHT).getValue(RamBlock.FACING));

        // Rams on one axis hide the faces they meet along it and vertically, not across the gap.
        assertTrue(ram(Direction.NORTH).skipRendering(ram(Direction.SOUTH), Direction.NORTH));
        assertTrue(ram(Direction.NORTH).skipRendering(ram(Direction.NORTH), Direction.UP));
        assertFalse(ram(Direction.NORTH).skipRendering(ram(Direction.NORTH), Direction.EAST));
        // A ram on the other axis never hides a face, not even the one they share.
        assertFalse(ram(Direction.NORTH).skipRendering(ram(Direction.EAST), Direction.NORTH));
    }

    @Test
    void theRamHitsTheBlockOnTheSideAwayFromThePiston() {
        BlockPos east = new BlockPos(5, 4, 2);
        // Pushed from behind or from the front, the ram hits the dirt ahead of it.
        for (Direction facing : new Direction[] {Direction.WEST, Direction.EAST}) {
            // Dirt is set again on each pass because the push before left air there.
            level.setBlock(east, Blocks.DIRT.defaultBlockState(), 3);
            TestWorld.push(server, level, PISTON, Direction.EAST, ram(facing));
            assertTrue(level.getBlockState(east).isAir());
        }

        BlockPos below = new BlockPos(2, 1, 2);
        level.setBlock(below, Blocks.DIRT.defaultBlockState(), 3);
        TestWorld.push(server, level, PISTON, Direction.DOWN, ram(Direction.NORTH));
        assertTrue(level.getBlockState(below).isAir());

        // Pushed across its facing, with no piston behind, before, above or below it: no hit.
        level.setBlock(east, Blocks.DIRT.defaultBlockState(), 3);
        TestWorld.push(server, level, PISTON, Direction.EAST, ram(Direction.NORTH));
        assertTrue(level.getBlockState(east).is(Blocks.DIRT));
        // No hit means no crack entry either.
        assertTrue(level.cracks.isEmpty());
    }

    @Test
    void airLiquidsRamsAndUnbreakableBlocksAreNeverDamaged() {
        BlockPos east = new BlockPos(5, 4, 2);
        for (BlockState target : new BlockState[] {Blocks.WATER.defaultBlockState(), Blocks.BEDROCK.defaultBlockState(), ram(Direction.NORTH)}) {
            level.setBlock(east, target, 3);
            TestWorld.push(server, level, PISTON, Direction.EAST, ram(Direction.EAST));
            // Water, bedrock and another ram all stay exactly as placed, state included.
            assertEquals(target, level.getBlockState(east));
        }
        assertTrue(level.cracks.isEmpty());
        assertTrue(level.particles.isEmpty());
    }

    @Test
    void damageResetsWhenTheBlockChangesOrItsLevelIsGone() {
        BlockPos pos = new BlockPos(8, 8, 8);
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        BlockDamageHandler.applyHit(level, pos, Blocks.STONE.defaultBlockState(), 7);
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
        // A tick must pass after the dirt replaces the stone. Putting stone back then gives a hit
        // that the test expects to count from nothing, returning 6.
        server.tickServer();
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        assertEquals(6, BlockDamageHandler.applyHit(level, pos, Blocks.STONE.defaultBlockState(), 7).damage());

        // A level built directly with its own dimension key, not the server's overworld, plays the
        // level that is gone. One tick later its record is dropped too, so the next hit again
        // returns 6.
        ServerLevel gone = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("gone")));
        BlockDamageHandler.applyHit(gone, pos, Blocks.STONE.defaultBlockState(), 7);
        server.tickServer();
        assertEquals(6, BlockDamageHandler.applyHit(gone, pos, Blocks.STONE.defaultBlockState(), 7).damage());
    }
}
