// Stand-in for Fabric API (not its code): fires LootTableEvents.MODIFY for each loot table before it is built.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.ReloadableServerRegistries;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ReloadableServerRegistries.class)
public class ReloadableServerRegistriesMixin {
    @Inject(method = "buildTable", at = @At("HEAD"))
    private static void fabric$modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder builder, HolderLookup.Provider registries,
            CallbackInfoReturnable<LootTable> cir) {
        // The source is chosen by namespace alone; Fabric API checks which pack supplied the table
        // and can also report REPLACED or DATA_PACK.
        LootTableSource source = key.identifier().getNamespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD;
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, registries);
    }
}
