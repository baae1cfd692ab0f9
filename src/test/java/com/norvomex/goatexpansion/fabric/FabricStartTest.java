/*
 * Exercises the mod after the Fabric server start: registry entries and the creative tab, milking,
 * eating ham, goat loot, and a ram breaking stone. All tests share one server and overworld made
 * once in start, so entities, sounds and cracks from one test stay in the level for the next. The
 * assertions allow for that. They read only the newest sound and match any dropped item instead of
 * counting them. Ram pushes are kept to a single test, so level.cracks holds only that test's
 * entries.
 */
package com.norvomex.goatexpansion.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.goatexpansion.GoatExpansion;
import com.norvomex.goatexpansion.TestWorld;
import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.block.custom.RamBlock;
import com.norvomex.goatexpansion.item.ModItems;
import com.norvomex.goatexpansion.item.custom.GoatMilkBucket;
import com.norvomex.goatexpansion.loot.GoatLoot;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** After the Fabric server start (HostLauncher), each feature as a player meets it. */
class FabricStartTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = new MinecraftServer();
        level = server.overworld();
    }

    @Test
    void registersTheRamTheItemsAndTheTab() {
        assertSame(ModBlocks.ram(), BuiltInRegistries.BLOCK.getValue(GoatExpansion.id("ram")));
        assertInstanceOf(RamBlock.class, ModBlocks.ram());
        // The item registered under the ram id is a BlockItem that places that same block.
        assertSame(ModBlocks.ram(), ((BlockItem) BuiltInRegistries.ITEM.getValue(GoatExpansion.id("ram"))).getBlock());
        assertInstanceOf(GoatMilkBucket.class, BuiltInRegistries.ITEM.getValue(GoatExpansion.id("goat_milk_bucket")));
        assertSame(ModItems.goatHam(), BuiltInRegistries.ITEM.getValue(GoatExpansion.id("goat_ham")));
        assertSame(ModItems.cookedGoatHam(), BuiltInRegistries.ITEM.getValue(GoatExpansion.id("cooked_goat_ham")));
    }

    @Test
    void creativeTabListsMilkHamCookedHamAndRam() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(GoatExpansion.id("goat_expansion_item_group"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // The tab must list exactly these four items in this order: milk, raw ham, cooked ham,
        // ram.
        assertEquals(List.of(ModItems.goatMilkBucket(), ModItems.goatHam(), ModItems.cookedGoatHam(), ModBlocks.ram().asItem()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("itemGroup.goatexpansion.title", tab.getDisplayName().getString());
        assertSame(ModBlocks.ram().asItem(), tab.getIconItem().getItem());
    }

    @Test
    void milkingAnAdultGoatWithTheLastBucketGivesGoatMilk() {
        Player player = TestWorld.player(level, new ItemStack(Items.BUCKET));
        Goat goat = new Goat(level);

        // With a single bucket, the milk replaces the bucket in the hand. SUCCESS shows the mod
        // took the interaction, where a baby or another item gives PASS.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(goat, InteractionHand.MAIN_HAND));

        assertSame(ModItems.goatMilkBucket(), player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertEquals(SoundEvents.COW_MILK, level.sounds.getLast().sound());
        // The used bucket is counted once in the player's statistics.
        assertEquals(1, player.getStats().getValue(Stats.ITEM_USED.get(Items.BUCKET)));
    }

    @Test
    void goatHamAndCookedGoatHamFeedLikeMutton() {
        Player player = TestWorld.player(level, new ItemStack(ModItems.goatHam(), 2));
        // Starting from 4 makes the totals easy to trace: 4 plus mutton's nutrition after the raw
        // ham, then that plus cooked mutton's after the cooked one.
        player.getFoodData().setFoodLevel(4);
        TestWorld.useHeldItem(server, player);
        assertEquals(4 + Foods.MUTTON.nutrition(), player.getFoodData().getFoodLevel());
        // Eating used up one of the two hams.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.cookedGoatHam()));
        TestWorld.useHeldItem(server, player);
        assertEquals(4 + Foods.MUTTON.nutrition() + Foods.COOKED_MUTTON.nutrition(), player.getFoodData().getFoodLevel());
    }

    @Test
    void aKilledGoatDropsGoatHam() {
        new Goat(level).kill(level);
        // anyMatch rather than a count, because the shared level may already hold item entities
        // from other tests.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class).stream().anyMatch(item -> item.getItem().is(ModItems.goatHam())));
    }

    @Test
    void onlyTheVanillaGoatTableGetsTheHamPool() {
        assertTrue(GoatLoot.isVanillaGoat(lootKey("minecraft", "entities/goat")));
        // The check needs both the minecraft namespace and the entities/goat path. The same path
        // under the mod's namespace is refused, and so is another vanilla entity table.
        assertFalse(GoatLoot.isVanillaGoat(lootKey("goatexpansion", "entities/goat")));
        assertFalse(GoatLoot.isVanillaGoat(lootKey("minecraft", "entities/sheep")));
        // The ham table itself is left with its own single pool.
        assertEquals(1, server.reloadableRegistries().getLootTable(GoatLoot.GOAT_HAM).getRandomItems().size());
    }

    @Test
    void pushedRamBreaksStoneAndTheCrackFadesAfterTheLastHit() {
        BlockState ram = ModBlocks.ram().defaultBlockState().setValue(RamBlock.FACING, Direction.EAST);
        // The ram starts at (3, 1, 2), is pushed to (4, 1, 2) and hits the stone at (5, 1, 2).
        BlockPos piston = new BlockPos(2, 1, 2);
        BlockPos stone = new BlockPos(5, 1, 2);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);

        // Stone has 1.5 x 5 = 7 health; each push lands two hits.
        TestWorld.push(server, level, piston, Direction.EAST, ram);
        assertEquals(SoundEvents.GOAT_RAM_IMPACT, level.sounds.getLast().sound());
        // No other test in this class pushes a ram, so the first crack is this push's. Two hits
        // give stage 2.
        assertEquals(2, level.cracks.values().iterator().next().stage());
        // The end of the hit's own tick counts as the first of the 100.
        TestWorld.tick(server, 98);
        assertEquals(1, level.cracks.size());
        TestWorld.tick(server, 1);
        assertTrue(level.cracks.isEmpty());

        // Once the crack has faded, the damage starts over. Three pushes land 6 hits, one short of
        // the stone's 7, and the fourth push reaches 8 and breaks it.
        for (int push = 0; push < 3; push++) {
            TestWorld.push(server, level, piston, Direction.EAST, ram);
        }
        assertTrue(level.getBlockState(stone).is(Blocks.STONE));
        TestWorld.push(server, level, piston, Direction.EAST, ram);
        assertTrue(level.getBlockState(stone).isAir());
        // The broken stone drops its item as an entity.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class).stream().anyMatch(item -> item.getItem().is(Items.STONE)));
    }

    /**
     * Builds a loot-table key from a namespace and a path for the isVanillaGoat checks.
     */
    private static ResourceKey<net.minecraft.world.level.storage.loot.LootTable> lootKey(String namespace, String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(namespace, path));
    }
}
