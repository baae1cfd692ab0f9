// Stand-in for NeoForge (not its code; NeoForge patches the game instead): posts EntityInteract before the game
// handles a player using an entity; a cancelled event ends it with its cancellation result.
package net.neoforged.neoforge.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin {
    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void neoforge$entityInteract(Entity entity, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        PlayerInteractEvent.EntityInteract event =
                NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract((Player) (Object) this, hand, entity));
        if (event.isCanceled()) {
            cir.setReturnValue(event.getCancellationResult());
        }
    }
}
