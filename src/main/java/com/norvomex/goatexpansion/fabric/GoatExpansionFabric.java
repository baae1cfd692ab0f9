/*
 * Fabric entry point that registers the ram block with its block item and three items, binds them
 * into ModBlocks and ModItems, builds the creative tab, and hooks the server tick, entity use and
 * loot table events. Registration must come before the bind calls, because the bound lambdas
 * simply return the instances registered here; before binding, ModBlocks.ram() throws.
 */
package com.norvomex.goatexpansion.fabric;

import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.item.ModItems;
import com.norvomex.goatexpansion.item.custom.GoatMilkBucket;
import com.norvomex.goatexpansion.loot.GoatLoot;
import com.norvomex.goatexpansion.ram.BlockDamageHandler;
import com.norvomex.goatexpansion.util.ModKeys;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;

public final class GoatExpansionFabric implements ModInitializer
{
    @Override
    public void onInitialize()
    {
        // The properties carry the same block key used for registration below, keeping the block's
        // stored id and its registry name in step.
        Block ram = registerBlock(ModBlocks.RAM_ID,
                ModBlocks.createRam(ModBlocks.ramProperties().setId(ModKeys.block(ModBlocks.RAM_ID))));

        Item milk = registerItem("goat_milk_bucket", new GoatMilkBucket(milkProperties()));
        // Raw ham reuses mutton's food values and the cooked ham cooked mutton's.
        Item ham = registerItem("goat_ham",
                new Item(new Item.Properties().food(Foods.MUTTON).setId(ModKeys.item("goat_ham"))));
        Item cooked = registerItem("cooked_goat_ham",
                new Item(new Item.Properties().food(Foods.COOKED_MUTTON).setId(ModKeys.item("cooked_goat_ham"))));

        // These lambdas capture the already-registered instances, so later lookups return exactly
        // the objects in the registries.
        ModBlocks.bind(() -> ram);
        ModItems.bind(() -> milk, () -> ham, () -> cooked);

        ResourceKey<CreativeModeTab> tabKey = ModKeys.tab("goat_expansion_item_group");
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey, FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.goatexpansion.title"))
                .icon(() -> new ItemStack(ram))
                .displayItems((parameters, output) -> {
                    output.accept(milk);
                    output.accept(ham);
                    output.accept(cooked);
                    output.accept(ram);
                })
                .build());

        // BlockDamageHandler.tick runs once at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(BlockDamageHandler::tick);

        // tryMilk's result is handed back to Fabric as the outcome of using an item on an entity.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                GoatMilkBucket.tryMilk(player, world, hand, entity));

        // Adds a separate pool that rolls the mod's goat ham table instead of editing existing
        // pools, so vanilla goat drops stay unchanged.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            if (GoatLoot.isVanillaGoat(key)) {
                // getOrThrow fails while the loot table is being built if the goat ham table is
                // absent from the loaded data.
                Holder<LootTable> goatHam = registries.lookupOrThrow(Registries.LOOT_TABLE).getOrThrow(GoatLoot.GOAT_HAM);
                tableBuilder.withPool(LootPool.lootPool().add(NestedLootTable.lootTableReference(goatHam)));
            }
        });
    }

    private static Item.Properties milkProperties()
    {
        // One per stack; the consumable component makes it drinkable with GoatMilkBucket.DRINK,
        // and the use remainder gives back an empty bucket afterwards.
        return new Item.Properties()
                .stacksTo(1)
                .component(DataComponents.CONSUMABLE, GoatMilkBucket.DRINK)
                .component(DataComponents.USE_REMAINDER, new UseRemainder(new ItemStackTemplate(Items.BUCKET)))
                .setId(ModKeys.item("goat_milk_bucket"));
    }

    private static Block registerBlock(String name, Block block)
    {
        // Registers a block item under the same name so the block can be held and placed.
        Registry.register(BuiltInRegistries.BLOCK, ModKeys.block(name), block);
        Registry.register(BuiltInRegistries.ITEM, ModKeys.item(name),
                new BlockItem(block, new Item.Properties().setId(ModKeys.item(name))));
        return block;
    }

    private static Item registerItem(String name, Item item)
    {
        return Registry.register(BuiltInRegistries.ITEM, ModKeys.item(name), item);
    }
}
