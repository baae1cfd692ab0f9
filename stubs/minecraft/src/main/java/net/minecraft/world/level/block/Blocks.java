// Stand-in for Minecraft (not the game's code): the vanilla blocks the stand-in and its tests use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers only nine of Minecraft's blocks.
 */
public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F, 6.0F));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F));
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0F, 3600000.0F));
    /**
     * Water is a plain Block without noCollision or replaceable, unlike Minecraft, where it is a
     * liquid block that entities pass through.
     */
    public static final Block WATER = register("water", Block::new, Properties.of().strength(100.0F).liquid());
    public static final Block GLOWSTONE = register("glowstone", Block::new, Properties.of().strength(0.3F).lightLevel(15));
    public static final Block PISTON = register("piston", PistonBaseBlock::new, Properties.of().strength(1.5F));
    public static final Block PISTON_HEAD = register("piston_head", PistonHeadBlock::new, Properties.of().strength(1.5F));
    public static final Block MOVING_PISTON = register("moving_piston", MovingPistonBlock::new, Properties.of().strength(-1.0F).noCollision());

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
