// Stand-in for Minecraft's TextFieldWidget (class_342): one line of text that typed characters and backspace
// edit while it has the focus, within its maximum length.
package net.minecraft;

public class class_342 extends class_339 {

    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!focused) return false;
        // Appends at the end with no character filter, while Minecraft inserts at the cursor and
        // rejects invalid characters.
        if (text.length() < maxLength) text += chr;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, while Minecraft also takes Delete, the arrows, Home, End and
        // copy and paste.
        if (!focused || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_49601(x, y, width, height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_51433(textRenderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    public String toString() {
        return "campo \"" + text + "\"" + (focused ? " (con foco) " : " ") + bounds();
    }
}
