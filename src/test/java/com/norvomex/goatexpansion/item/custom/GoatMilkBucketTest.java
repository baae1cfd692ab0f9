/*
 * Drives milking an adult goat and drinking goat milk through a player's own actions after the
 * Fabric start. Under JUnit's default per-method lifecycle each test builds a fresh server,
 * overworld and adult goat from the instance fields, so sounds and item entities start empty. The
 * milking tests cover what passes to the game, where the milk goes with several buckets or a full
 * inventory, and creative play. The drinking tests cover the 32-tick use and which status effect
 * the milk removes.
 */
package com.norvomex.goatexpansion.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.goatexpansion.TestWorld;
import com.norvomex.goatexpansion.item.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Milking and drinking under the Fabric start, through the player's own actions. */
class GoatMilkBucketTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    /**
     * Left at its default age, which the milking tests need; babies are made separately with
     * setBaby(true).
     */
    private final Goat goat = new Goat(level);

    @Test
    void babiesOtherEntitiesAndOtherItemsPassToTheGame() {
        Goat baby = new Goat(level);
        baby.setBaby(true);
        Player player = TestWorld.player(level, new ItemStack(Items.BUCKET));
        assertEquals(InteractionResult.PASS, player.interactOn(baby, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, player.interactOn(TestWorld.player(level, ItemStack.EMPTY), InteractionHand.MAIN_HAND));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        // Only a bucket milks a goat; any other held item gets PASS.
        assertEquals(InteractionResult.PASS, player.interactOn(goat, InteractionHand.MAIN_HAND));
        // None of the three passing cases plays a sound.
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void withMoreBucketsTheMilkGoesIntoTheInventoryOrIsDroppedWhenFull() {
        Player player = TestWorld.player(level, new ItemStack(Items.BUCKET, 3));
        player.interactOn(goat, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // Slot 1 receives the milk, while the hand keeps the 2 buckets that remain.
        assertSame(ModItems.goatMilkBucket(), player.getInventory().getItem(1).getItem());

        // Full stone stacks in every slot from 2 on leave no room beside the held buckets and the
        // milk already in slot 1.
        for (int slot = 2; slot < player.getInventory().getContainerSize(); slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.STONE, 64));
        }
        player.interactOn(goat, InteractionHand.MAIN_HAND);
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // With no room, the milk lands in the level as an item entity. It is the first one because
        // this test's level had none before.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class).getFirst().getItem().is(ModItems.goatMilkBucket()));
    }

    @Test
    void creativePlayersKeepTheirBucket() {
        Player player = TestWorld.player(level, new ItemStack(Items.BUCKET));
        // instabuild marks creative play: the bucket is not used up, but the milk is still added.
        player.getAbilities().instabuild = true;
        player.interactOn(goat, InteractionHand.MAIN_HAND);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
        assertSame(ModItems.goatMilkBucket(), player.getInventory().getItem(1).getItem());
    }

    @Test
    void drinkingTakes32TicksRemovesTheNewestEffectAndLeavesABucket() {
        Player player = TestWorld.player(level, new ItemStack(ModItems.goatMilkBucket()));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1000));
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 1000));
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        // After 31 of the 32 ticks the drink is unfinished and the hand still holds milk.
        TestWorld.tick(server, 31);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.goatMilkBucket()));
        TestWorld.tick(server, 1);

        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
        assertFalse(player.hasEffect(MobEffects.POISON));
        // Poison was added last, so it is the one removed; speed stays.
        assertTrue(player.hasEffect(MobEffects.SPEED));
    }

    @Test
    void whenTheNewestEffectHasEndedTheFirstActiveOneGoes() {
        Player player = TestWorld.player(level, new ItemStack(ModItems.goatMilkBucket()));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1000));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 1000));
        // Poison lasts 10 ticks, so it has ended before the 32-tick drink finishes. The milk then
        // removes speed, the first effect still active, and not regeneration, the newest still
        // active one.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 10));
        TestWorld.useHeldItem(server, player);

        assertFalse(player.hasEffect(MobEffects.SPEED));
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
    }
}
