// Stand-in for Minecraft (not the game's code): makes an item eaten or drunk over some time.
package net.minecraft.world.item.component;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft, this stub has no list of consume effects, so nothing such as a potion effect
 * is ever applied, and no particles are spawned whatever hasConsumeParticles holds.
 */
public record Consumable(float consumeSeconds, ItemUseAnimation animation, Holder<SoundEvent> sound, boolean hasConsumeParticles) {
    public static Builder builder() {
        return new Builder();
    }

    public int consumeTicks() {
        return (int) (consumeSeconds * 20.0F);
    }

    /**
     * Always starts using the item and returns CONSUME here; Minecraft first returns FAIL when the
     * entity cannot consume the stack, and consumes at once when consumeTicks is zero.
     */
    public InteractionResult startConsuming(LivingEntity entity, ItemStack stack, InteractionHand hand) {
        entity.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    /** Plays the sound, feeds a player if the item is food, and uses up one item. */
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player player) {
            player.getFoodData().eat(food);
        }
        if (!entity.hasInfiniteMaterials()) {
            stack.shrink(1);
        }
        return stack;
    }

    public static final class Builder {
        private float consumeSeconds = 1.6F;
        private ItemUseAnimation animation = ItemUseAnimation.EAT;
        private Holder<SoundEvent> sound = SoundEvents.GENERIC_EAT;
        private boolean hasConsumeParticles = true;

        public Builder consumeSeconds(float seconds) {
            consumeSeconds = seconds;
            return this;
        }

        public Builder animation(ItemUseAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder sound(Holder<SoundEvent> sound) {
            this.sound = sound;
            return this;
        }

        public Builder hasConsumeParticles(boolean particles) {
            hasConsumeParticles = particles;
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds, animation, sound, hasConsumeParticles);
        }
    }
}
