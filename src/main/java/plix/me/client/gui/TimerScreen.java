/*
 * Edits a page timer as MM:SS text and reports the total in seconds through the IntConsumer, where
 * 0 means no timer. Init fills the field from currentSeconds via formatMmSs. Save parses it back
 * with parseMmSs, and a dedicated button sends 0 directly. Any path that delivers a value then
 * returns to the parent screen. A failed parse leaves the screen open and sets error for render to
 * draw.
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
 * Small text-entry screen for editing the timer of a page, in MM:SS.
 * Invalid input shows an error; the timer can be cleared by
 * setting the value to 00:00.
 */
@Environment(EnvType.CLIENT)
public class TimerScreen extends class_437 {

    private final class_437 parent;
    /**
     * Total seconds, shown in the field as minutes and seconds. For example, 125 is shown as
     * 02:05.
     */
    private final int currentSeconds;
    private final IntConsumer onConfirm;

    private class_342 textField;
    private String error;

    public TimerScreen(class_437 parent, int currentSeconds, IntConsumer onConfirm) {
        super(class_2561.method_43470("Temporizador"));
        this.parent = parent;
        this.currentSeconds = currentSeconds;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void method_25426() {
        textField = new class_342(this.field_22793,
            this.field_22789 / 2 - 60, this.field_22790 / 2 - 10, 120, 20, class_2561.method_43470(""));
        // Five characters fit the MM:SS form that formatMmSs produces for under 100 minutes.
        textField.method_1880(5);
        textField.method_1852(formatMmSs(currentSeconds));
        this.method_37063(textField);
        this.method_48265(textField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Guardar"), b -> confirm())
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 16, 95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancelar"), b -> method_25419())
            .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 16, 95, 20).method_46431());
        // Sends 0 without reading the field. Typing 00:00 and saving gives the same 0.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Quitar temporizador"), b -> {
            onConfirm.accept(0);
            method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 40, 200, 20).method_46431());
    }

    /**
     * The callback runs only for parseable text and before the screen closes. Bad text keeps the
     * screen open and sets error.
     */
    private void confirm() {
        Integer parsed = parseMmSs(textField.method_1882());
        if (parsed == null) {
            error = "Formato inválido. Usá MM:SS, por ejemplo 00:30";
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
            "Tiempo (MM:SS). 00:00 = sin temporizador", this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFFFFFF);
        if (error != null) {
            // Drawn at height/2 + 64, below the remove button, which spans height/2 + 40 to + 60.
            context.method_25300(this.field_22793, error,
                this.field_22789 / 2, this.field_22790 / 2 + 64, 0xFFFF5555);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Integer division and remainder split the seconds. For example, 90 gives 1 and 30, printed as
     * 01:30.
     */
    private static String formatMmSs(int totalSeconds) {
        int m = totalSeconds / 60;
        int s = totalSeconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Needs exactly one ':' with integers on both sides. Minutes may be any non-negative value,
     * and seconds must be 0 to 59. For example, 01:30 gives 90, while 00:75, -1:30 and 5 all give
     * null.
     */
    private static Integer parseMmSs(String text) {
        if (text == null) {
            return null;
        }
        // split drops trailing empty strings, so '1:' yields one part and is rejected.
        String[] parts = text.trim().split(":");
        if (parts.length != 2) {
            return null;
        }
        try {
            int minutes = Integer.parseInt(parts[0]);
            int seconds = Integer.parseInt(parts[1]);
            if (minutes < 0 || seconds < 0 || seconds > 59) {
                return null;
            }
            return minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
