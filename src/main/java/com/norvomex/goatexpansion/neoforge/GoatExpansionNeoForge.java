/*
 * Registers the mod's block, items and creative tab through NeoForge deferred registers, and hooks
 * two game events. The static fields queue each entry; the constructor attaches the registers to
 * the mod bus, adds a tab listing the four entries, and hands the deferred holders to ModBlocks
 * and ModItems. The nested Events class forwards each post-server tick to BlockDamageHandler and
 * lets GoatMilkBucket.tryMilk take player-entity interactions, cancelling the event when the
 * action is consumed.
 */
package com.norvomex.goatexpansion.neoforge;

import com.norvomex.goatexpansion.block.ModBlocks;
import com.norvomex.goatexpansion.block.custom.RamBlock;
import com.norvomex.goatexpansion.item.ModItems;
import com.norvomex.goatexpansion.item.custom.GoatMilkBucket;
import com.norvomex.goatexpansion.ram.BlockDamageHandler;
import com.norvomex.goatexpansion.util.ModKeys;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.UseRemainder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * NeoForge entry point. Owns every {@link DeferredRegister} and wires up the creative tab,
 * the block/item bindings and the event-bus subscriptions.
 */
@Mod("goatexpansion")
public final class GoatExpansionNeoForge {

	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("goatexpansion");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("goatexpansion");
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "goatexpansion");

	// ---- Blocks ----
	public static final DeferredBlock<RamBlock> RAM = BLOCKS.register("ram",
			registryName -> ModBlocks.createRam(ModBlocks.ramProperties().setId(ModKeys.block("ram"))));

	/**
	 * Registers a plain block item under the same "ram" name, so the block can be held and placed.
	 */
	public static final DeferredItem<BlockItem> RAM_ITEM = ITEMS.registerSimpleBlockItem(RAM);

	// ---- Items ----
	public static final DeferredItem<Item> GOAT_MILK_BUCKET = ITEMS.register("goat_milk_bucket",
			registryName -> new GoatMilkBucket(new Item.Properties()
					.stacksTo(1)
					.component(DataComponents.CONSUMABLE, GoatMilkBucket.DRINK)
					.component(DataComponents.USE_REMAINDER, new UseRemainder(new ItemStackTemplate(Items.BUCKET)))
					.setId(ModKeys.item("goat_milk_bucket"))));

	/**
	 * Raw and cooked ham reuse the vanilla mutton food values rather than defining their own.
	 */
	public static final DeferredItem<Item> GOAT_HAM = ITEMS.register("goat_ham",
			registryName -> new Item(new Item.Properties()
					.food(Foods.MUTTON)
					.setId(ModKeys.item("goat_ham"))));

	public static final DeferredItem<Item> COOKED_GOAT_HAM = ITEMS.register("cooked_goat_ham",
			registryName -> new Item(new Item.Properties()
					.food(Foods.COOKED_MUTTON)
					.setId(ModKeys.item("cooked_goat_ham"))));

	public GoatExpansionNeoForge(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		TABS.register(modBus);
		// Registered after attaching TABS, which deferred registers allow; the builder runs later,
		// when the registry event fires, so the RAM.get() and item get() calls inside it resolve
		// only once blocks and items already exist.
		TABS.register("goat_expansion_item_group", () -> CreativeModeTab.builder()
				.title(Component.translatable("itemGroup.goatexpansion.title"))
				.icon(() -> new ItemStack(RAM.get()))
				.displayItems((parameters, output) -> {
					output.accept(GOAT_MILK_BUCKET.get());
					output.accept(GOAT_HAM.get());
					output.accept(COOKED_GOAT_HAM.get());
					output.accept(RAM.get());
				}).build());

		// Holders are passed instead of resolved values because calling get() here, before
		// registration runs, would fail.
		ModBlocks.bind(RAM);
		ModItems.bind(GOAT_MILK_BUCKET, GOAT_HAM, COOKED_GOAT_HAM);
	}

	@EventBusSubscriber(modid = "goatexpansion")
	public static final class Events {
		@SubscribeEvent
		public static void onServerTick(ServerTickEvent.Post event) {
			// Post runs after the server has finished the tick's work, once per tick.
			BlockDamageHandler.tick(event.getServer());
		}

		@SubscribeEvent
		public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
			InteractionResult result = GoatMilkBucket.tryMilk(
					event.getEntity(), event.getLevel(), event.getHand(), event.getTarget());
			// Only a consuming result cancels the event; otherwise normal interaction with the
			// target goes ahead, and the cancellation result is what the hand interaction reports.
			if (result.consumesAction()) {
				event.setCanceled(true);
				event.setCancellationResult(result);
			}
		}
	}
}
