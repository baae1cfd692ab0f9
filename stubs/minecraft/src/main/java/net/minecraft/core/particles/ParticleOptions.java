// Stand-in for Minecraft (not the game's code): what a particle is sent with.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
