/*
 * Makes block-model lighting treat every quad of a RamBlock as a face lying on the block boundary.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.block.custom.RamBlock;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.BlockModelLighter;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockModelLighter.class)
public class BlockModelLighterMixin {
	@Shadow
	private boolean faceCubic;

	@Inject(
		method = "prepareQuadShape",
		at = @At("TAIL")
	)
	private void goatexpansion$lightRamFromOutside(
		BlockAndTintGetter level,
		BlockState state,
		BlockPos pos,
		BakedQuad quad,
		boolean computeShape,
		CallbackInfo ci
	) {
		// This runs after prepareQuadShape has set faceCubic from the quad's geometry, so writing
		// true here overrides that result for ram states only.
		if (state.getBlock() instanceof RamBlock) {
			this.faceCubic = true;
		}
	}
}
