// Stand-in for Minecraft (not the game's code): where an entity was hit by the player's aim.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity getEntity) {
}
