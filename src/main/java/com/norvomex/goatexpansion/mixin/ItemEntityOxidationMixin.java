package com.norvomex.goatexpansion.mixin;

import com.norvomex.goatexpansion.items.ModItems;
import com.norvomex.goatexpansion.items.custom.CooperHorn;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Oxidizes unwaxed copper horns lying on the ground as item entities.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityOxidationMixin {

    @Unique
    private static final String NBT_PROGRESS = "OxidationProgress";

    /**
     * At speed 1.0 one full stage takes 12000 ticks. In water (2.0) it takes 6000, and in rain
     * (1.5) it takes 8000.
     */
    @Unique
    private static final float BASE_TICKS_PER_STAGE = 12000.0f; // 10 minutes at rate 1.0

    @Shadow public abstract class_1799 method_6983();

    @Shadow public abstract void method_6979(class_1799 stack);

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void oxidizeCopperHorn(CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        if (self.method_73183().method_8608()) return;

        // Ensure server world for logic/entity spawning
        if (!(self.method_73183() instanceof class_3218 world)) return;

        class_1799 stack = this.method_6983();
        if (stack.method_7960()) return;
        if (!(stack.method_7909() instanceof CooperHorn)) return;
        if (CooperHorn.isWaxed(stack)) return;

        // Determine oxidation speed
        float speed = getSpeedMultiplier(world, self);

        if (speed <= 0) return;

        // Progress per tick = speed / 12000
        float increment = (1.0f / BASE_TICKS_PER_STAGE) * speed;
        float progress = getProgress(stack) + increment;

        // Progress lives in the stack's custom data, clamped to 0..1, so it travels with the item
        // stack.
        if (progress >= 1.0f) {
            // Upgrade item
            int level = CooperHorn.getOxidation(stack);
            if (level < 3) {
                // Spawn new entity with next level item, copying motion
                class_1799 newStack = createNextHornStack(stack, level + 1);

                // Start the next stage from zero progress
                setProgress(newStack, 0.0f);

                // The next stage is a different item. The old entity is replaced by a new one with
                // the same position and velocity, and the old one is discarded.
                class_1542 newEntity = new class_1542(world, self.method_23317(), self.method_23318(), self.method_23321(), newStack);
                newEntity.method_18799(self.method_18798()); // Copy movement

                world.method_8649(newEntity);

                // Remove old
                self.method_31472();
            } else {
                // Already Max level, just clamp and stop
                setProgress(stack, 1.0f);
            }
        } else {
            setProgress(stack, progress);
        }
    }

    @Unique
    private static class_1799 createNextHornStack(class_1799 current, int nextLevel) {
        // Only the item count and the sound index carry over. Other data on the old stack is not
        // copied. A level outside 1..3 returns a plain copy.
        boolean waxed = CooperHorn.isWaxed(current);
        // Should not happen because we check !isWaxed in caller, but just in case
        if (waxed) return current.method_7972();

        // We use raw items for simplicity here, but we need to preserve sound index
        class_1799 next = switch (nextLevel) {
            case 1 -> new class_1799(ModItems.COPPER_HORN_EXPOSED, current.method_7947());
            case 2 -> new class_1799(ModItems.COPPER_HORN_WEATHERED, current.method_7947());
            case 3 -> new class_1799(ModItems.COPPER_HORN_OXIDIZED, current.method_7947());
            default -> current.method_7972();
        };

        // Copy sound index
        CooperHorn.setSoundIndex(next, CooperHorn.getSoundIndex(current));
        // Reset progress
        setProgress(next, 0.0f);
        return next;
    }

    @Unique
    private static float getSpeedMultiplier(class_3218 world, class_1542 entity) {
        // In water: fastest
        if (entity.method_5869() || entity.method_5799()) {
            return 2f;
        }

        class_2338 pos = entity.method_24515();
        // Both checks must hold: the world must be raining and method_22348 must be true at the
        // entity's own position.
        boolean raining = world.method_8419() && world.method_22348(pos);

        return raining ? 1.5f : 1.0f;
    }

    @Unique
    private static float getProgress(class_1799 stack) {
        class_2487 tag = getOrCreateCustomData(stack);
        return tag.method_10545(NBT_PROGRESS)
                ? tag.method_10583(NBT_PROGRESS).orElse(0.0f)
                : 0.0f;
    }

    @Unique
    private static void setProgress(class_1799 stack, float value) {
        class_2487 tag = getOrCreateCustomData(stack);
        // Clamped to 0..1, so for example 1.0003 is stored as 1.0. The whole compound is written
        // back as a new component each time.
        tag.method_10548(NBT_PROGRESS, Math.max(0, Math.min(1, value)));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    @Unique
    private static class_2487 getOrCreateCustomData(class_1799 stack) {
        class_9279 comp = stack.method_58694(class_9334.field_49628);
        // With no custom data, a fresh empty compound is returned. Nothing is stored until
        // setProgress writes it.
        return comp != null ? comp.method_57461() : new class_2487();
    }
}
