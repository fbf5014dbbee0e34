// Stand-in for MinecraftClient (class_310): owns a hidden GLFW window with a real OpenGL context, the main
// framebuffer, the open screen, keyboard, mouse, options, textures and languages. The host drives its ticks and frames.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.opengl.GL11;

public class class_310 {

    public static final boolean field_1703 = System.getProperty("os.name").toLowerCase().contains("mac");
    private static class_310 instance;

    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public final class_312 field_1729;
    public final class_315 field_1690 = new class_315();
    public final class_309 keyboard;
    public class_746 player;

    private final class_1041 window = new class_1041();
    private final class_276 framebuffer;
    private final class_1060 textureManager = new class_1060();
    private final class_1076 languageManager = new class_1076();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
        framebuffer = new class_6367(class_1041.WIDTH, class_1041.HEIGHT, true, field_1703);
        field_1729 = new class_312(window.handle);
        keyboard = new class_309(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** One client tick: runs the tasks handed to the client thread. */
    public void method_1574() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** One frame: the world (a plain sky here) into the main framebuffer, then the open screen. */
    public class_332 render(int mouseX, int mouseY) {
        framebuffer.method_1235(true);
        GL11.glClearColor(0.47f, 0.65f, 1.0f, 1.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        class_332 context = new class_332(this);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0.0f);
        return context;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1041 method_22683() {
        return window;
    }
}
