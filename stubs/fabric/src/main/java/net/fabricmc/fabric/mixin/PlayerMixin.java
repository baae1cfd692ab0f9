// Stand-in for Fabric API (not its code): fires UseEntityCallback before the game handles a player using an entity.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin {
    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void fabric$useEntity(Entity entity, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        Player player = (Player) (Object) this;
        // The hit result is always null here, while Fabric API supplies one when the use targets a
        // point on the entity.
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(player, player.level(), hand, entity, null);
        if (result != InteractionResult.PASS) {
            cir.setReturnValue(result);
        }
    }
}
