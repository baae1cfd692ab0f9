// Stand-in for Minecraft (not the game's code): an entity with effects, item use and loot.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /** True when the effect was added or its existing instance changed. */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance existing = activeEffects.get(effect.getEffect());
        if (existing == null) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return existing.update(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        onEffectsRemoved(List.of(removed));
        return true;
    }

    protected void onEffectsRemoved(Collection<MobEffectInstance> effects) {
    }

    /**
     * Always empty here, and setItemInHand ignores its stack, unlike Minecraft, where hands are
     * equipment slots; only Player overrides both.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return ItemStack.EMPTY;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean isBaby() {
        return false;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedHand = hand;
        useItemRemaining = useItem.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    @Override
    public void tick() {
        List<MobEffectInstance> ended = new ArrayList<>();
        activeEffects.values().removeIf(effect -> !effect.tick() && ended.add(effect));
        if (!ended.isEmpty()) {
            onEffectsRemoved(ended);
        }
        if (isUsingItem() && --useItemRemaining <= 0) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) {
                setItemInHand(usedHand, result);
            }
            useItem = ItemStack.EMPTY;
        }
    }

    public Optional<ResourceKey<LootTable>> getLootTable() {
        return Optional.empty();
    }

    /** Dies, dropping what its loot table rolls. */
    public void kill(ServerLevel level) {
        // Minecraft's kill goes through damage and death handling and rolls loot with a context
        // such as the killer; this stub rolls the table with no context and drops every stack at
        // once.
        getLootTable().ifPresent(key -> level.getServer().reloadableRegistries().getLootTable(key).getRandomItems()
                .forEach(stack -> level.addFreshEntity(new ItemEntity(level, getX(), getY(), getZ(), stack))));
        discard();
    }
}
