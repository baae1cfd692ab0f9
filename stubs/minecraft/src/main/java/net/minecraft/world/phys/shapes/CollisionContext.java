// Stand-in for Minecraft (not the game's code): who a shape is asked for; the stand-in has no such entity.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
