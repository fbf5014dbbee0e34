/*
 * Shows saved screens as the in-game overlay by running /inst <id> @a iniciar through the host,
 * then checks the resulting InstructionsScreen. It covers the drawn texts, the game-view snapshot
 * and countdown, the choice of language variant, closing by terminar or by the timer, and how keys
 * and the cursor behave meanwhile. titled builds a one-title screen, and start saves and starts it
 * and returns its id. Tests that leave the overlay open pass that id to terminar at the end, so
 * the shared client is left without it.
 */
package plix.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

import plix.me.client.gui.InstructionsScreen;
import plix.me.data.ElementType;
import plix.me.data.InstructionScreenData;
import plix.me.data.TextElement;

class OverlayTest {

    private static InstructionScreenData titled(String title, int timerSeconds) {
        InstructionScreenData data = new InstructionScreenData();
        TextElement el = new TextElement();
        el.type = ElementType.TITLE;
        el.content = title;
        data.elements.add(el);
        data.timerSeconds = timerSeconds;
        return data;
    }

    private static String start(InstructionScreenData data) {
        String id = InstructionScreenManager.saveScreen(data).id;
        Host.run("/inst " + id + " @a iniciar");
        return id;
    }

    @Test
    void startShowsTextsGameViewAndTimer() {
        InstructionScreenData data = titled("Bienvenidos", 90);
        TextElement text = new TextElement();
        text.content = "Seguí las flechas";
        text.color = 0xFFFF0000;
        data.elements.add(text);
        String id = start(data);

        assertInstanceOf(InstructionsScreen.class, Host.screen());
        String drawn = Host.rendered();
        // Each line gives text, position, scale and ARGB colour. The title, with no colour set, is
        // drawn white at x1.50, and the plain text at x1.00 in the colour given.
        assertTrue(drawn.contains("texto \"Bienvenidos\" 164,72 x1.50 #FFFFFFFF"), drawn);
        assertTrue(drawn.contains("texto \"Seguí las flechas\" 163,72 x1.00 #FFFF0000"), drawn);
        // (?s) lets .* cross lines. The snapshot needs a GL id of 1 or more, with its white border
        // on the same rectangle. Since 107 + 214 + 106 = 427 and 60 + 120 + 60 = 240, it is a
        // half-size view about centred on the GUI. 90 seconds shows as 01:30, and both 01:2x and
        // 01:3x pass, so the elapsed time does not break the match.
        assertTrue(drawn.matches("(?s).*textura instructions-plix:mini_viewport_snapshot \\(gl [1-9]\\d*\\) 107,60 214x120\n"
                + "borde 107,60 214x120 #FFFFFFFF\n.*texto \"01:[23]\\d\".*"), drawn);
        Host.run("/inst " + id + " @a terminar");
    }

    @Test
    void translationFollowsTheClientLanguage() {
        InstructionScreenData data = titled("Welcome", 0);
        data.translations.put("es_es", titled("Bienvenida", 0));
        String id = InstructionScreenManager.saveScreen(data).id;
        try {
            // Under es_es the es_es variant is shown. fr_fr has no variant, so the base design is
            // shown.
            Host.run("lang es_es", "/inst " + id + " @a iniciar");
            assertTrue(Host.rendered().contains("\"Bienvenida\""));
            Host.run("lang fr_fr", "/inst " + id + " @a iniciar");
            assertTrue(Host.rendered().contains("\"Welcome\""));
        } finally {
            // Resets the language and closes the overlay even on failure, so that later tests
            // start from en_us with no overlay.
            Host.run("lang en_us", "/inst " + id + " @a terminar");
        }
    }

    @Test
    void terminarClosesTheScreen() {
        String id = start(titled("Fin", 0));
        assertInstanceOf(InstructionsScreen.class, Host.screen());
        Host.run("/inst " + id + " @a terminar");
        assertNull(Host.screen());
    }

    @Test
    void timerClosesTheScreenWhenItRunsOut() {
        start(titled("Rápido", 1));
        assertInstanceOf(InstructionsScreen.class, Host.screen());
        // 1.3 seconds gives a 0.3-second margin over the 1-second timer.
        Host.run("wait 1.3");
        assertNull(Host.screen());
    }

    @Test
    void keysAndCursorWhileAScreenShows() {
        class_310 client = Host.MAIN.client;
        String id = start(titled("Teclas", 0));
        int perspective = client.field_1690.perspective;
        client.field_1729.method_1612();
        client.field_1690.field_1842 = true;
        // While the overlay shows, F5 leaves the perspective as it was, the cursor stays unlocked,
        // and field_1842 is false again after one tick.
        Host.run("key F5", "tick");
        assertEquals(perspective, client.field_1690.perspective);
        assertFalse(client.field_1729.isCursorLocked());
        assertFalse(client.field_1690.field_1842);

        // After terminar and a tick, the cursor is locked and F5 changes the perspective, so the
        // key and cursor handling ends with the overlay.
        Host.run("/inst " + id + " @a terminar", "tick", "key F5");
        assertTrue(client.field_1729.isCursorLocked());
        assertNotEquals(perspective, client.field_1690.perspective);
    }
}
