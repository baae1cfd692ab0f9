// Stand-in for Minecraft (not the game's code): one face of a block model, facing a direction at a depth
// (0 to 1 along its axis) inside the block.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.core.Direction;

public record BakedQuad(Direction direction, float depth) {
}
