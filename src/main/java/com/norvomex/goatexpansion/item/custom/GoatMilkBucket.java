/*
 * Implements goat milk in two parts: a bucket item that, when drunk, removes the drinker's most
 * recently gained effect, and a static interaction that turns an empty bucket into that item when
 * a player uses it on an adult goat. tryMilk gets the milk item through ModItems, so bind must
 * have run first. finishUsingItem depends on LastEffects, which the LivingEntity mixin keeps up to
 * date.
 */
package com.norvomex.goatexpansion.item.custom;

import com.norvomex.goatexpansion.effect.LastEffects;
import com.norvomex.goatexpansion.item.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

public class GoatMilkBucket extends Item {
	/**
	 * Drinking profile: 1.6 seconds with the drink animation and sound, and no consume particles.
	 */
	public static final Consumable DRINK = Consumable.builder()
		.consumeSeconds(1.6F)
		.animation(ItemUseAnimation.DRINK)
		.sound(SoundEvents.GENERIC_DRINK)
		.hasConsumeParticles(false)
		.build();

	public GoatMilkBucket(Item.Properties settings) {
		super(settings);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// Effects are removed only on the server; on the client the call just falls through to the
		// normal finishing logic.
		if (!level.isClientSide()) {
			LastEffects.removeMostRecent(entity);
		}

		return super.finishUsingItem(stack, level, entity);
	}

	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.DRINK;
	}

	public static InteractionResult tryMilk(Player player, Level level, InteractionHand hand, Entity entity) {
		if (!(entity instanceof Goat goat) || goat.isBaby()) {
			return InteractionResult.PASS;
		}

		ItemStack held = player.getItemInHand(hand);

		if (!held.is(Items.BUCKET)) {
			return InteractionResult.PASS;
		}

		// The client reports SUCCESS without touching the stack, and the server makes the actual
		// exchange.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		if (!player.getAbilities().instabuild) {
			held.shrink(1);
		}

		ItemStack milk = new ItemStack(ModItems.goatMilkBucket());

		// If the stack held a single bucket, it is now used up and the milk takes its slot. From a
		// larger stack the milk goes into the inventory, or is dropped when the inventory is full.
		// In creative mode the stack never shrinks, so the milk is added next to it.
		if (held.isEmpty()) {
			player.setItemInHand(hand, milk);
		} else if (!player.getInventory().add(milk)) {
			player.drop(milk, false, Prediction.SERVER_ONLY);
		}

		level.playSound(null, goat.getX(), goat.getY(), goat.getZ(), SoundEvents.COW_MILK, SoundSource.PLAYERS, 1.0F, 1.0F);
		player.awardStat(Stats.ITEM_USED.get(Items.BUCKET));
		return InteractionResult.SUCCESS;
	}
}
