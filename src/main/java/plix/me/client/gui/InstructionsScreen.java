/*
 * Hosts the instructions display: it neither pauses the game nor closes on Escape, and its render
 * hands the whole frame to InstructionsScreenRenderer. InstructionsState.stop closes it when the
 * session ends.
 */
package plix.me.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import plix.me.client.InstructionsScreenRenderer;

@Environment(EnvType.CLIENT)
public class InstructionsScreen extends class_437 {

    public InstructionsScreen() {
        super(class_2561.method_43470("Instructions"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // super.render is not called, so the base screen draws no background and no child widgets.
        InstructionsScreenRenderer.renderInstructions(context, delta);
    }
}
