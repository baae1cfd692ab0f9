// Stand-in for Minecraft (not the game's code): the hand an action is made with.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
