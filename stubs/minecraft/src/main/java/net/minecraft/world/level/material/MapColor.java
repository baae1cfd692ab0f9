// Stand-in for Minecraft (not the game's code): a block's colour on maps (no maps are drawn by the stand-in).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor STONE = new MapColor();

    private MapColor() {
    }
}
