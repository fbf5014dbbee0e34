// Stand-in for Minecraft's Mouse (class_312): locks the cursor to the window for play, or frees it for screens.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {

    private final long window;
    private boolean locked;

    public class_312(long window) {
        this.window = window;
    }

    public void method_1610() {
        locked = false;
        GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
    }

    /**
     * Minecraft's version also requires window focus.
     */
    public void method_1612() {
        locked = true;
        GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
    }

    public boolean isCursorLocked() {
        return locked;
    }
}
