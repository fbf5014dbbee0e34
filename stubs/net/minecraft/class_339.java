// Stand-in for Minecraft's ClickableWidget (class_339): a rectangle with a message that can be clicked and focused.
package net.minecraft;

public abstract class class_339 {

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final class_2561 message;
    boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, no active or visible check is made and no click sound plays.
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    protected String bounds() {
        return x + "," + y + " " + width + "x" + height;
    }
}
