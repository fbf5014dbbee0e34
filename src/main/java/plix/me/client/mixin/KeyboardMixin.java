/*
 * Cancels the press and repeat events of F5, F3, F11 and Tab at the start of the client's key
 * handler. This happens only while InstructionsState reports an active instruction. When it is
 * inactive, every key passes untouched.
 */
package plix.me.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import plix.me.client.InstructionsState;

/**
 * Blocks F5, F3, F11 and Tab while the instruction overlay is active,
 * by cancelling them in the key dispatcher.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {

    @Shadow @Final private class_310 field_1678;   // client

    @Inject(method = "onKey", at = @At("HEAD"), cancellable = true)
    private void plix_blockKeys(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (!InstructionsState.isActive()) {
            return;
        }

        // Each check rejects only non-release actions, so key releases still reach the game. Each
        // key is tested on its own, so a match only cancels and never returns early.
        if (key == GLFW.GLFW_KEY_F5 && action != GLFW.GLFW_RELEASE) {
            ci.cancel();
        }
        if (key == GLFW.GLFW_KEY_F3 && action != GLFW.GLFW_RELEASE) {
            ci.cancel();
        }
        if (key == GLFW.GLFW_KEY_F11 && action != GLFW.GLFW_RELEASE) {
            ci.cancel();
        }
        if (key == GLFW.GLFW_KEY_TAB && action != GLFW.GLFW_RELEASE) {
            ci.cancel();
        }
    }
}
