// Stand-in for Minecraft (not the game's code): the sounds a block makes (none are played by the stand-in).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();

    private SoundType() {
    }
}
