package com.norvomex.goatexpansion.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

import org.jetbrains.annotations.Nullable;

/**
 * Read and write access to one nullable mob effect per implementing entity, which LastEffects uses
 * to find the effect to strip first.
 */
public interface LastEffectHolder
{
    @Nullable
    Holder<MobEffect> goatexpansion$getLastEffect();

    void goatexpansion$setLastEffect(@Nullable Holder<MobEffect> effect);
}
