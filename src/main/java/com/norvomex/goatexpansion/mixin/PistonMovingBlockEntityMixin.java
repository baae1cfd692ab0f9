/*
 * Hooks the end of the moving-piston block entity's tick so that RamBlock can react to piston
 * motion at that position.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.block.custom.RamBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PistonMovingBlockEntity.class)
public class PistonMovingBlockEntityMixin {
	@Inject(
		method = "tick",
		at = @At("TAIL")
	)
	private static void goatexpansion$afterMovingPistonTick(Level level, BlockPos pos, BlockState state, PistonMovingBlockEntity pistonEntity, CallbackInfo ci) {
		// TAIL targets the final return of tick, and the world, position and piston entity are all
		// passed on. RamBlock itself decides whether the motion has actually finished.
		RamBlock.handlePistonMotionComplete(level, pos, pistonEntity);
	}
}
