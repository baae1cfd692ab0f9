// Stand-in for Minecraft (not the game's code): how an item in use is held.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE,
    EAT,
    DRINK
}
