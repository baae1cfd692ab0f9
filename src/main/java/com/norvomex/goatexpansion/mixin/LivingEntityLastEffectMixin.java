/*
 * Gives each living entity a slot for the effect it received most recently, exposed through
 * LastEffectHolder so that LastEffects can read and write it. The slot is updated after a
 * successful addEffect. Each effect later removed is passed to LastEffects.forgetIfMatching, which
 * keeps the record from pointing at an effect the entity has already lost.
 */
package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.effect.LastEffectHolder;
import com.norvomex.goatexpansion.effect.LastEffects;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityLastEffectMixin implements LastEffectHolder {
	/**
	 * Null while no effect has been recorded.
	 */
	@Unique
	private @Nullable Holder<MobEffect> goatexpansion$lastEffect;

	@Override
	public @Nullable Holder<MobEffect> goatexpansion$getLastEffect() {
		return goatexpansion$lastEffect;
	}

	@Override
	public void goatexpansion$setLastEffect(@Nullable Holder<MobEffect> effect) {
		goatexpansion$lastEffect = effect;
	}

	@Inject(
		method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
		at = @At("RETURN")
	)
	private void goatexpansion$captureLastEffect(MobEffectInstance effect, Entity source, CallbackInfoReturnable<Boolean> cir) {
		// Only effects that addEffect actually applied are recorded; a rejected effect leaves the
		// earlier record in place.
		if (cir.getReturnValue()) {
			LastEffects.remember((LivingEntity) (Object) this, effect.getEffect());
		}
	}

	@Inject(
		method = "onEffectsRemoved",
		at = @At("TAIL")
	)
	private void goatexpansion$forgetRemovedEffect(Collection<MobEffectInstance> effects, CallbackInfo ci) {
		LivingEntity entity = (LivingEntity) (Object) this;

		// Every removed effect is checked, so a bulk removal clears the record if any one of the
		// removed effects matches it.
		for (MobEffectInstance effect : effects) {
			LastEffects.forgetIfMatching(entity, effect.getEffect());
		}
	}
}
