// Stand-in for Minecraft's Window (class_1041): a hidden 854x480 GLFW window with GUI scale 2, whose
// OpenGL context is current on the thread that made it.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

public class class_1041 {

    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static final int GUI_SCALE = 2;

    public final long handle;

    public class_1041() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("No se pudo iniciar GLFW (¿hay un DISPLAY?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft 1.20.1", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("No se pudo crear la ventana");
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    /**
     * Fixed at 427 and 240 here; Minecraft's Window derives its scaled size from the framebuffer
     * and the chosen GUI scale.
     */
    public int method_4486() {
        return WIDTH / GUI_SCALE;
    }

    public int method_4502() {
        return HEIGHT / GUI_SCALE;
    }
}
