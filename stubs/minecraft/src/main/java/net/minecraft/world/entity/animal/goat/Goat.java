// Stand-in for Minecraft (not the game's code): a goat, adult or baby, with the vanilla goat loot table.
package net.minecraft.world.entity.animal.goat;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class Goat extends LivingEntity {
    private boolean baby;

    public Goat(Level level) {
        super(level);
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    @Override
    public boolean isBaby() {
        return baby;
    }

    @Override
    public Optional<ResourceKey<LootTable>> getLootTable() {
        return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("entities/goat")));
    }
}
