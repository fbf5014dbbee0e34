/*
 * Lets the user type a hex ARGB color, shows a live preview of it, and passes a valid value to the
 * IntConsumer before returning to the parent screen. Both confirm and render use parseColor, so
 * the preview appears only for text that a save would accept. A failed save stores a message in
 * error, and render then draws it.
 */
package plix.me.client.gui;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Small text-entry screen for a custom hexadecimal color (ARGB).
 * Accepts #RRGGBB or #AARRGGBB; invalid input shows an error.
 */
@Environment(EnvType.CLIENT)
public class TextColorScreen extends class_437 {

    private final class_437 parent;
    private final IntConsumer onConfirm;
    private final int initialColor;

    private class_342 textField;
    /**
     * Null until a save fails. Nothing clears it afterwards, so the message stays on screen while
     * the user edits.
     */
    private String error;

    public TextColorScreen(class_437 parent, int initialColor, IntConsumer onConfirm) {
        super(class_2561.method_43470("Color del texto"));
        this.parent = parent;
        this.initialColor = initialColor;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void method_25426() {
        textField = new class_342(this.field_22793,
            this.field_22789 / 2 - 70, this.field_22790 / 2 - 10, 140, 20, class_2561.method_43470("#AARRGGBB"));
        // The limit of 9 fits a '#' plus eight hex digits, the longest form parseColor accepts.
        textField.method_1880(9);
        // %08X prints the int as unsigned, so 0xFF336699 shows as #FF336699 rather than a negative
        // number.
        textField.method_1852(String.format("#%08X", initialColor));
        this.method_37063(textField);
        this.method_48265(textField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Guardar"), b -> confirm())
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 16, 95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancelar"), b -> method_25419())
            .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 16, 95, 20).method_46431());
    }

    /**
     * On a parse failure the screen stays open with an error. Otherwise the ARGB int goes to the
     * callback first and the screen then returns to the parent.
     */
    private void confirm() {
        Integer parsed = parseColor(textField.method_1882());
        if (parsed == null) {
            error = "Usá #RRGGBB o #AARRGGBB";
            return;
        }
        onConfirm.accept(parsed);
        method_25419();
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25300(this.field_22793,
            "Color hexadecimal: #RRGGBB o #AARRGGBB", this.field_22789 / 2, this.field_22790 / 2 - 32, 0xFFFFFFFF);

        // textField is null until init runs, so an earlier render skips the preview. The label is
        // drawn in the parsed color itself, alpha included.
        Integer preview = parseColor(textField == null ? null : textField.method_1882());
        if (preview != null) {
            context.method_25300(this.field_22793, "Vista previa",
                this.field_22789 / 2, this.field_22790 / 2 - 52, preview);
        }
        if (error != null) {
            context.method_25300(this.field_22793, error,
                this.field_22789 / 2, this.field_22790 / 2 + 44, 0xFFFF5555);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Trims the text, drops one leading '#', and widens six digits to eight with an FF alpha.
     * Example: ' #336699 ' becomes '336699', then 'FF336699'.
     */
    private static Integer parseColor(String value) {
        if (value == null) {
            return null;
        }
        String hex = value.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // accept RRGGBB by assuming full alpha
        if (hex.length() == 6) {
            hex = "FF" + hex;
        }
        if (hex.length() != 8 || !hex.matches("[0-9a-fA-F]{8}")) {
            return null;
        }
        try {
            // A long is used because values with the top bit set, such as FF336699, exceed
            // Integer.MAX_VALUE. The cast keeps the low 32 bits, so the result is a negative int
            // holding the ARGB bits.
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
