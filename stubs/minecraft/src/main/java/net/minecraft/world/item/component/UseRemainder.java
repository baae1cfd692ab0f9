// Stand-in for Minecraft (not the game's code): what an item leaves behind once used up, such as an empty bucket.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public record UseRemainder(ItemStackTemplate convertInto) {
    /** Replaces a stack that use has emptied. */
    public ItemStack convertIntoRemainder(ItemStack used) {
        return used.isEmpty() ? convertInto.create() : used;
    }
}
