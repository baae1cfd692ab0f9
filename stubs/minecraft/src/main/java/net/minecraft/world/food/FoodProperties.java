// Stand-in for Minecraft (not the game's code): how much a food fills.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
    static FoodProperties of(int nutrition, float saturationModifier) {
        return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F);
    }
}
