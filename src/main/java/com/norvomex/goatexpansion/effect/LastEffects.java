/*
 * Records and removes an entity's most recent effect through LastEffectHolder when the entity
 * implements it, doing nothing to the record otherwise. remember stores an effect,
 * forgetIfMatching clears the record only while it still names that effect, and removeMostRecent
 * removes the recorded effect or, when none is usable, the first active effect.
 */
package com.norvomex.goatexpansion.effect;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class LastEffects
{
    private LastEffects()
    {
    }

    public static void remember(LivingEntity entity, Holder<MobEffect> effect)
    {
        if (entity instanceof LastEffectHolder holder) {
            holder.goatexpansion$setLastEffect(effect);
        }
    }

    public static void forgetIfMatching(LivingEntity entity, Holder<MobEffect> effect)
    {
        // Holders are compared by reference, so only the same holder instance clears the record.
        if (entity instanceof LastEffectHolder holder && holder.goatexpansion$getLastEffect() == effect) {
            holder.goatexpansion$setLastEffect(null);
        }
    }

    public static boolean removeMostRecent(LivingEntity entity)
    {
        if (entity instanceof LastEffectHolder holder) {
            Holder<MobEffect> last = holder.goatexpansion$getLastEffect();
            // A record whose effect has already expired is not removed; it is dropped below and
            // the fallback runs.
            if (last != null && entity.hasEffect(last)) {
                entity.removeEffect(last);
                holder.goatexpansion$setLastEffect(null);
                return true;
            }
            // Clears a stale or empty record before falling back, so it cannot point at a later
            // effect of the same type.
            holder.goatexpansion$setLastEffect(null);
        }

        Collection<MobEffectInstance> effects = entity.getActiveEffects();
        if (effects.isEmpty()) {
            return false;
        }
        // The fallback takes whatever the active-effect collection yields first, which need not be
        // the newest effect; it returns false only when there are no effects.
        MobEffectInstance first = effects.iterator().next();
        return entity.removeEffect(first.getEffect());
    }
}
