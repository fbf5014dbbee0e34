package plix.me.client.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import plix.me.client.InstructionsState;

/**
 * Fuerza el cursor visible MIENTRAS hay una campaña activa.
 *
 * Se engancha al inicio de Minecraft.tick() y:
 *  • Con campaña activa: suelta el puntero del ratón y desactiva la opción
 *    f_92062_ si estaba activada.
 *  • Cuando no hay campaña: recaptura el ratón, pero solo si no hay ninguna
 *    pantalla abierta (si el jugador abrió un menú, no se la jugamos).
 */
@Mixin(Minecraft.class)
public class MinecraftMixin {

    /**
     * This runs at the start of every client tick, so the cursor state is reapplied each tick, not
     * only once when a campaign starts.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void plix_manageCursor(CallbackInfo ci) {
        // El mixin es la propia instancia de Minecraft
        Minecraft mc = (Minecraft) (Object) this;

        // With no campaign and a screen open, neither branch runs, which leaves the open screen in
        // control of the cursor.
        if (InstructionsState.isActive()) {
            // Campaña activa → cursor libre
            if (mc.f_91067_ != null) mc.f_91067_.m_91602_();
            // The flag is only written when it is set, so ticks where it is already false leave it
            // alone.
            if (mc.f_91066_.f_92062_) {
                mc.f_91066_.f_92062_ = false;
            }
        } else if (mc.f_91067_ != null && mc.f_91080_ == null) {
            // No hay campaña y no hay menú abierto → recapturar el ratón
            mc.f_91067_.m_91601_();
        }
    }
}
