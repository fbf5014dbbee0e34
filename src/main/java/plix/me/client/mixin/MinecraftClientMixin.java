package plix.me.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import plix.me.client.InstructionsState;

/**
 * Keeps the cursor free while an instruction screen is active. Otherwise the
 * cursor is locked again once no screen is open.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {

    /**
     * Runs at the start of every client tick, so this state is asserted again on each tick while
     * the overlay is active.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void plix_manageCursor(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        if (InstructionsState.isActive()) {
            if (client.field_1729 != null) {
                // Repeated every tick while active, so a change made elsewhere lasts only until
                // the next tick.
                client.field_1729.method_1610();
            }
            // Keep the HUD shown (hudHidden off) while an instruction is running.
            if (client.field_1690.field_1842) {
                client.field_1690.field_1842 = false;
            }
        } else if (client.field_1729 != null && client.field_1755 == null) {
            client.field_1729.method_1612();
        }
    }
}
