/*
 * Overrides three light-engine queries for ram blocks through RamLight: the occlusion shape of a
 * face, the dampening between two neighbouring states, and per-block opacity. Each hook fires at
 * the head of its method and replaces the result only when RamLight applies. Otherwise the vanilla
 * code runs unchanged.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.ram.RamLight;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LightEngine.class)
public class LightEngineMixin {
	@Inject(
		method = "getOcclusionShape",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void goatexpansion$ramOcclusionFace(BlockState state, Direction face, CallbackInfoReturnable<VoxelShape> cir) {
		// A null result means RamLight has no special shape for this state and face.
		VoxelShape ramFace = RamLight.occlusionFace(state, face);

		if (ramFace != null) {
			cir.setReturnValue(ramFace);
		}
	}

	@Inject(
		method = "getLightDampeningInto",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void goatexpansion$ramDampeningInto(BlockState from, BlockState to, Direction direction, int dampening, CallbackInfoReturnable<Integer> cir) {
		if (RamLight.blocksTravel(from, to, direction)) {
			// Dampening of 16 stops light from passing entirely
			cir.setReturnValue(16);
		}
	}

	@Inject(
		method = "getOpacity",
		at = @At("HEAD"),
		cancellable = true
	)
	private void goatexpansion$ramOpacity(BlockState state, CallbackInfoReturnable<Integer> cir) {
		// Every ram state reports opacity 1, whatever vanilla would compute for it.
		if (RamLight.isRam(state)) {
			cir.setReturnValue(1);
		}
	}

}
