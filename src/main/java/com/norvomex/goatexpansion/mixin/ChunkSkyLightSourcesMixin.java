/*
 * Makes ram blocks count as occluding the vertical edge between two stacked states, which stops
 * the sky-light column there.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.ram.RamLight;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.ChunkSkyLightSources;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkSkyLightSources.class)
public class ChunkSkyLightSourcesMixin {
	@Inject(
		method = "isEdgeOccluded",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void goatexpansion$ramSkyEdge(BlockState above, BlockState below, CallbackInfoReturnable<Boolean> cir) {
		// A ram covering the vertical edge on either side occludes sky light between the two states
		if (RamLight.coversVertical(above) || RamLight.coversVertical(below)) {
			// Returning from HEAD skips vanilla's check. When neither state is a covering ram,
			// vanilla decides as usual.
			cir.setReturnValue(true);
		}
	}
}
