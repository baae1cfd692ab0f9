// Stand-in for Minecraft (not the game's code): the client runs its integrated server and sets up block lighting;
// nothing is drawn.
package net.minecraft.client.main;

import net.minecraft.client.renderer.block.BlockModelLighter;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        new BlockModelLighter();
        net.minecraft.server.Main.main(args);
    }
}
