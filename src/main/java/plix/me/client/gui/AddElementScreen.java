/*
 * Asks for the text of a new title, subtitle or text element and hands it back to the opening
 * screen through a callback. The constructor sets the heading from the element type. init builds a
 * 256-character input field with Add and Cancel buttons. Confirming passes non-blank text to
 * onConfirm and then returns to the parent screen.
 */
package plix.me.client.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import plix.me.data.ElementType;

@Environment(EnvType.CLIENT)
public class AddElementScreen extends class_437 {

    private final class_437 parent;
    private final ElementType type;
    private final Consumer<String> onConfirm;
    private class_342 input;

    public AddElementScreen(class_437 parent, ElementType type, Consumer<String> onConfirm) {
        // labelFor runs before the fields are assigned, because the super call needs the title; a
        // null type makes its switch throw a NullPointerException.
        super(class_2561.method_43470(labelFor(type)));
        this.parent = parent;
        this.type = type;
        this.onConfirm = onConfirm;
    }

    private static String labelFor(ElementType type) {
        // As a switch expression with no default, it compiles only while it names every
        // ElementType constant, so adding a type also needs a label here.
        return switch (type) {
            case TITLE -> "Nuevo título";
            case SUBTITLE -> "Nuevo subtítulo";
            case TEXT -> "Nuevo texto";
        };
    }

    @Override
    protected void method_25426() {
        // The field is built inside init, so it stays centered for the current size, 200 wide with
        // its left edge 100 left of the middle.
        this.input = new class_342(
                this.field_22793,
                this.field_22789 / 2 - 100, this.field_22790 / 2 - 10, 200, 20,
                class_2561.method_43470("")
        );
        this.input.method_1880(256);
        method_37063(this.input);
        // Initial focus lets the user start typing right away.
        method_48265(this.input);

        method_37063(class_4185.method_46430(class_2561.method_43470("Agregar"), b -> confirm())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 16, 95, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancelar"), b -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 16, 95, 20)
                .method_46431());
    }

    /**
     * Blank or whitespace-only input is dropped without calling onConfirm, but the screen returns
     * to the parent either way.
     */
    private void confirm() {
        String text = this.input.method_1882();
        if (text != null && !text.isBlank()) {
            this.onConfirm.accept(text);
        }
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // The heading sits 30 above the center, above the input field.
        context.method_25300(this.field_22793, this.field_22785.getString(),
                this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
