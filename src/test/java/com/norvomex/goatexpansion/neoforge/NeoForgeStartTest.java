/*
 * Checks, after the NeoForge start, the parts of the mod that reach the game by another route than
 * under Fabric: registry events, the milking interaction, and the server tick that expires ram
 * damage. Each test gets a fresh server and overworld from the instance fields. The expected
 * outcomes match FabricStartTest's. The registry entries and tab order are the same. An adult goat
 * gives SUCCESS and a goat milk bucket, while a baby gives PASS. A crack is gone 99 ticks after
 * the push.
 */
package com.norvomex.goatexpansion.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.goatexpansion.GoatExpansion;
import com.norvomex.goatexpansion.TestWorld;
import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.block.custom.RamBlock;
import com.norvomex.goatexpansion.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** After the NeoForge start (HostLauncher), the features whose wiring differs from Fabric's. */
class NeoForgeStartTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();

    @Test
    void registryEventsFillTheSameEntriesAndTheTab() {
        // The block held by GoatExpansionNeoForge.RAM is the very one registered under the ram id,
        // and the ram item places it.
        assertSame(GoatExpansionNeoForge.RAM.get(), BuiltInRegistries.BLOCK.getValue(GoatExpansion.id("ram")));
        assertSame(ModBlocks.ram(), ((BlockItem) BuiltInRegistries.ITEM.getValue(GoatExpansion.id("ram"))).getBlock());
        assertSame(ModItems.goatMilkBucket(), BuiltInRegistries.ITEM.getValue(GoatExpansion.id("goat_milk_bucket")));
        assertSame(ModItems.goatHam(), BuiltInRegistries.ITEM.getValue(GoatExpansion.id("goat_ham")));
        assertSame(ModItems.cookedGoatHam(), BuiltInRegistries.ITEM.getValue(GoatExpansion.id("cooked_goat_ham")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(GoatExpansion.id("goat_expansion_item_group"));
        // The built tab must list milk, raw ham, cooked ham and ram, in that order.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(ModItems.goatMilkBucket(), ModItems.goatHam(), ModItems.cookedGoatHam(), ModBlocks.ram().asItem()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void milkingCancelsTheInteractionWithItsResultAndBabiesPass() {
        Player player = TestWorld.player(level, new ItemStack(Items.BUCKET));
        Goat baby = new Goat(level);
        baby.setBaby(true);
        // The baby gets PASS, which leaves the bucket in hand for the adult below.
        assertEquals(InteractionResult.PASS, player.interactOn(baby, InteractionHand.MAIN_HAND));

        assertEquals(InteractionResult.SUCCESS, player.interactOn(new Goat(level), InteractionHand.MAIN_HAND));
        assertSame(ModItems.goatMilkBucket(), player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    @Test
    void ramDamageExpiresThroughTheServerTickEvent() {
        BlockPos stone = new BlockPos(5, 1, 2);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // The piston at (2, 1, 2) pushes the east-facing ram from (3, 1, 2) to (4, 1, 2), against
        // the stone at (5, 1, 2).
        TestWorld.push(server, level, new BlockPos(2, 1, 2), Direction.EAST,
                ModBlocks.ram().defaultBlockState().setValue(RamBlock.FACING, Direction.EAST));
        assertEquals(1, level.cracks.size());
        // Together with the 3 ticks inside push, 99 more ticks clear the crack. FabricStartTest
        // reaches the same count as 98 plus 1, so the expiry timing matches under both starts.
        TestWorld.tick(server, 99);
        assertTrue(level.cracks.isEmpty());
    }
}
