// Stand-in for Minecraft's DrawContext (class_332): a plain renderer that records what is drawn, in screen
// coordinates, for the host and the tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft's DrawContext draws through vertex buffers, but this stub draws nothing and only
 * appends one line per call to drawn.
 */
public class class_332 {

    public final List<String> drawn = new ArrayList<>();
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("relleno %s a %s #%08X", at(x1, y1), at(x2, y2), color));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(String.format("borde %s %s #%08X", at(x, y), size(width, height), color));
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        class_1044 registered = client.method_1531().getTexture(texture);
        drawn.add(String.format("textura %s (gl %d) %s %s", texture,
                registered != null ? registered.method_4624() : -1, at(x, y), size(width, height)));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    /**
     * This stub ignores the shadow flag, while Minecraft draws a darker offset copy of the text
     * when it is true.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("texto \"%s\" %s x%.2f #%08X", text, at(x, y), matrices.peek()[0], color));
        return x + textRenderer.method_1727(text);
    }

    private String at(int x, int y) {
        return Math.round(x * matrices.peek()[0]) + "," + Math.round(y * matrices.peek()[1]);
    }

    private String size(int width, int height) {
        return Math.round(width * matrices.peek()[0]) + "x" + Math.round(height * matrices.peek()[1]);
    }
}
