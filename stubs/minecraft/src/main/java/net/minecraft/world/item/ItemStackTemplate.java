// Stand-in for Minecraft (not the game's code): a stack to be made later, such as what is left after use.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
    public ItemStack create() {
        return new ItemStack(item);
    }
}
