// Stand-in for Minecraft (not the game's code): the vanilla foods Goat Expansion copies.
package net.minecraft.world.food;

public final class Foods {
    public static final FoodProperties MUTTON = FoodProperties.of(2, 0.3F);
    public static final FoodProperties COOKED_MUTTON = FoodProperties.of(6, 0.8F);

    private Foods() {
    }
}
