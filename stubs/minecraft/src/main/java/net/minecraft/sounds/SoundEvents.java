// Stand-in for Minecraft (not the game's code): the sounds Goat Expansion and the stand-in play.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent GOAT_RAM_IMPACT = SoundEvent.of("entity.goat.ram_impact");
    public static final SoundEvent COW_MILK = SoundEvent.of("entity.cow.milk");
    public static final Holder<SoundEvent> GENERIC_DRINK = Holder.direct(SoundEvent.of("entity.generic.drink"));
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(SoundEvent.of("entity.generic.eat"));

    private SoundEvents() {
    }
}
