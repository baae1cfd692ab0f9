package com.norvomex.goatexpansion;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Plays the stand-in game the way a player would, for the tests. */
public final class TestWorld {
    private TestWorld() {
    }

    public static Player player(ServerLevel level, ItemStack held) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /** Uses the held item until it is finished: eating and drinking take 32 ticks. */
    public static void useHeldItem(MinecraftServer server, Player player) {
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
        tick(server, 32);
    }

    /**
     * Puts the ram in front of the piston at pistonPos and lets the piston push it one block in
     * direction, then retracts the piston.
     */
    public static void push(MinecraftServer server, ServerLevel level, BlockPos pistonPos, Direction direction, BlockState ram) {
        PistonBaseBlock piston = (PistonBaseBlock) Blocks.PISTON;
        level.setBlock(pistonPos, piston.defaultBlockState().setValue(PistonBaseBlock.FACING, direction), 3);
        level.setBlock(pistonPos.relative(direction), ram, 3);
        level.setBlock(pistonPos.relative(direction).relative(direction), Blocks.AIR.defaultBlockState(), 3);
        piston.moveBlocks(level, pistonPos, direction, true);
        tick(server, 3);
        piston.moveBlocks(level, pistonPos, direction, false);
    }
}
