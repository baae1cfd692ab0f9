/*
 * Supplies the ram block's properties and constructor, and keeps a late-bound supplier so any code
 * can fetch the registered ram block once the platform initializer has called bind.
 */
package com.norvomex.goatexpansion.block;

import com.norvomex.goatexpansion.block.custom.RamBlock;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class ModBlocks
{
    public static final String RAM_ID = "ram";

    /**
     * Until bind replaces it, this supplier throws, so calling ram() before registration fails
     * with IllegalStateException instead of handing out a missing block.
     */
    private static Supplier<? extends Block> ram = () -> {
        throw new IllegalStateException("Block not bound yet: ram");
    };

    private ModBlocks()
    {
    }

    public static BlockBehaviour.Properties ramProperties()
    {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.STONE)
                .strength(15.0F, 600.0F)
                .requiresCorrectToolForDrops()
                .sound(SoundType.STONE);
    }

    public static RamBlock createRam(BlockBehaviour.Properties properties)
    {
        return new RamBlock(properties);
    }

    public static void bind(Supplier<? extends Block> ramBlock)
    {
        ram = ramBlock;
    }

    public static Block ram()
    {
        // Fails with a NullPointerException if the bound supplier yields null.
        return Objects.requireNonNull(ram.get(), "Ram block is not registered");
    }
}
