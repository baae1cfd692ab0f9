// Stand-in for Minecraft (not the game's code): a kind of particle.
package net.minecraft.core.particles;

public record ParticleType<T extends ParticleOptions>(String name) {
}
