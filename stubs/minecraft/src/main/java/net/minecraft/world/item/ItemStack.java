// Stand-in for Minecraft (not the game's code): a count of one item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return get(DataComponents.MAX_STACK_SIZE);
    }

    /**
     * This returns the item's default components only, because a stack here has no components of
     * its own, unlike Minecraft's stacks, which can override them per stack.
     */
    public <T> T get(DataComponentType<T> type) {
        return getItem().get(type);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    /** Lets the item finish its use, then turns a used-up stack into its remainder. */
    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        UseRemainder remainder = get(DataComponents.USE_REMAINDER);
        ItemStack result = getItem().finishUsingItem(this, level, entity);
        return remainder != null ? remainder.convertIntoRemainder(result) : result;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
