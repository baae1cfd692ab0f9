// Stand-in for Minecraft (not the game's code): what a player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: items are not used up. */
    public boolean instabuild;
}
