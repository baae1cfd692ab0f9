// Stand-in for Minecraft (not the game's code): the two kinds of light.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
