/*
 * Keeps the three mod items behind replaceable suppliers so that other code can reach them through
 * static accessors. Each field starts as a supplier that throws IllegalStateException naming the
 * item id. bind must run once registration has produced the real suppliers, and only after that do
 * the three accessors return items.
 */
package com.norvomex.goatexpansion.item;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class ModItems {
	public static final String GOAT_MILK_BUCKET_ID = "goat_milk_bucket";
	public static final String GOAT_HAM_ID = "goat_ham";
	public static final String COOKED_GOAT_HAM_ID = "cooked_goat_ham";

	private static Supplier<Item> goatMilkBucket = unbound(GOAT_MILK_BUCKET_ID);
	private static Supplier<Item> goatHam = unbound(GOAT_HAM_ID);
	private static Supplier<Item> cookedGoatHam = unbound(COOKED_GOAT_HAM_ID);

	private ModItems() {
	}

	/** Binds the registered item suppliers; until then every accessor throws. */
	public static void bind(Supplier<Item> milkBucket, Supplier<Item> ham, Supplier<Item> cookedHam) {
		goatMilkBucket = milkBucket;
		goatHam = ham;
		cookedGoatHam = cookedHam;
	}

	public static Item goatMilkBucket() {
		return goatMilkBucket.get();
	}

	public static Item goatHam() {
		return goatHam.get();
	}

	public static Item cookedGoatHam() {
		return cookedGoatHam.get();
	}

	/**
	 * The id is captured so that an early call names its item, for example "Item not bound yet:
	 * goat_ham".
	 */
	private static Supplier<Item> unbound(String name) {
		return () -> {
			throw new IllegalStateException("Item not bound yet: " + name);
		};
	}
}
