/*
 * Contract for an object that tracks a horn sound id and a remaining tick count, and can stop that
 * horn at once.
 */
package com.norvomex.goatexpansion.access;

import net.minecraft.class_2960;

public interface LivingEntityHornSoundHolder {
    public void setCurrentHornSoundId(class_2960 soundId);
    public class_2960 getCurrentHornSoundId();
    public void setHornSoundTicksRemaining(int ticks);
    public int getHornSoundTicksRemaining();
    public void forceStopHorn();
}
