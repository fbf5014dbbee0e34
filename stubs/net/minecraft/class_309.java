// Stand-in for Minecraft's Keyboard (class_309): F1, F3, F5, F11 and Tab act on the game (hidden HUD, debug screen,
// camera, fullscreen, player list) whether or not a screen is open; other keys go to the open screen.
package net.minecraft;

public class class_309 {

    private static final String[] PERSPECTIVES = {"primera persona", "tercera persona (detrás)", "tercera persona (delante)"};

    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action == 0) return;
        class_315 options = field_1678.field_1690;
        switch (key) {
            case 290 -> game("F1: HUD " + ((options.field_1842 = !options.field_1842) ? "oculto" : "visible"));
            case 292 -> game("F3: pantalla de depuración " + ((options.debugHud = !options.debugHud) ? "visible" : "oculta"));
            case 294 -> game("F5: cámara en " + PERSPECTIVES[options.perspective = (options.perspective + 1) % 3]);
            case 300 -> game("F11: pantalla completa " + ((options.fullscreen = !options.fullscreen) ? "sí" : "no"));
            case 258 -> game("Tab: lista de jugadores");
            default -> {
                if (field_1678.field_1755 != null) field_1678.field_1755.method_25404(key, scancode, modifiers);
            }
        }
    }

    private static void game(String line) {
        System.out.println("[juego] " + line);
    }
}
