// Stand-in for Minecraft (not the game's code): an effect on an entity, counting down its duration in ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    /** Takes over a longer duration; false when nothing changed. */
    public boolean update(MobEffectInstance other) {
        if (other.duration <= duration) {
            return false;
        }
        duration = other.duration;
        return true;
    }

    /** Counts down one tick; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }
}
