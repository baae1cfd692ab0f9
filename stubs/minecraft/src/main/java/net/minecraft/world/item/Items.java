// Stand-in for Minecraft (not the game's code): the vanilla items the stand-in and its tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only air, bucket, stone and dirt, far fewer than Minecraft's item list.
 */
public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", Item::new, new Item.Properties().stacksTo(16));
    public static final Item STONE = register("stone", properties -> new BlockItem(Blocks.STONE, properties), new Item.Properties());
    public static final Item DIRT = register("dirt", properties -> new BlockItem(Blocks.DIRT, properties), new Item.Properties());

    private Items() {
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
