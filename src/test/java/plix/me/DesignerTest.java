/*
 * Drives the screen designer through Host's command lines (commands, clicks at GUI coordinates,
 * typed text, keys, scrolls and drags) and checks what is drawn, what InstructionScreenManager
 * holds and what screens.json contains. Most tests first build a screen with newScreenWithTitle,
 * edit it, press SAVE, and then find the result by its unique title text through Host.saved. All
 * tests share one host and its stored screens, so no test assumes an empty store.
 */
package plix.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

import plix.me.client.gui.InstructionMenuScreen;
import plix.me.client.gui.LanguagePickerScreen;
import plix.me.client.gui.TextColorScreen;
import plix.me.data.InstructionScreenData;
import plix.me.data.TextElement;

/** Clicks at the designer's layout on the host's 427x240 GUI: "Nueva pantalla" 10 10, "Título" 110 10, ... */
class DesignerTest {

    /**
     * Click on the designer's save button. The title test sends it a second time to show that
     * saving again reuses the same id.
     */
    private static final String SAVE = "click 330 35";

    /**
     * Opens the menu, makes a new screen, adds a title with the given text, and closes the text
     * prompt with the click at 150 145, the same click the other steps use after typing.
     */
    private static void newScreenWithTitle(String title) {
        Host.run("/inst menu", "click 10 10", "click 110 10", "type " + title, "click 150 145");
    }

    /**
     * Finds the first drawn line that starts with texto "<text>" and keeps what follows its last
     * space. In the drawn format (texto "Bienvenidos" 164,72 x1.50 #FFFFFFFF) that is the colour.
     * The greedy ".* " still works when the text has spaces, and a text that is not drawn throws
     * NoSuchElementException.
     */
    private static String colorOf(String text) {
        return Host.rendered().lines().filter(line -> line.startsWith("texto \"" + text + "\""))
                .findFirst().orElseThrow().replaceAll(".* ", "");
    }

    @Test
    void menuOpensWithTheSavedScreens() {
        String id = InstructionScreenManager.saveScreen(new InstructionScreenData()).id;
        Host.run("/inst menu");
        assertInstanceOf(InstructionMenuScreen.class, Host.screen());
        assertTrue(Host.rendered().contains("botón \"" + id + "\""));

        InstructionScreenData longScreen = new InstructionScreenData();
        TextElement text = new TextElement();
        // The 36-character sentence repeated 1000 times gives a 36,000-character text, so the menu
        // must still list every id while such a screen is stored.
        text.content = "Seguí las flechas hasta la bandera. ".repeat(1000);
        longScreen.elements.add(text);
        String longId = InstructionScreenManager.saveScreen(longScreen).id;
        try {
            // Makes and saves a new screen, so the rendered output is taken after a save. The loop
            // checks every stored screen, including those other tests left behind, and names the
            // missing id on failure.
            Host.run("/inst menu", "click 10 10", SAVE);
            for (String saved : InstructionScreenManager.all().keySet()) {
                assertTrue(Host.rendered().contains("botón \"" + saved + "\""), saved);
            }
        } finally {
            // Removed in finally so that the oversized screen stays out of the store and out of
            // the screens.json that later tests read.
            InstructionScreenManager.deleteScreen(longId);
        }
    }

    @Test
    void titleAndTimerAreSavedAndEditingGoesOnUnderTheNewId() throws Exception {
        newScreenWithTitle("Hola a todos");
        // Clicks the timer field, clears it with five backspaces and types 00:30, which is stored
        // as 30 seconds.
        Host.run("click 320 10", "key BACKSPACE 5", "type 00:30", "click 150 145", SAVE);
        InstructionScreenData saved = Host.saved("Hola a todos");
        assertEquals(30, saved.timerSeconds);
        // These substrings have a space after each colon, so they match screens.json only as
        // pretty-printed JSON.
        assertTrue(Host.screensJson().contains("\"content\": \"Hola a todos\""));
        assertTrue(Host.screensJson().contains("\"timerSeconds\": 30"));

        Host.run(SAVE);
        // Exactly one stored screen holds the title after the second save. Saving edits the screen
        // under the id the first save gave instead of adding a copy.
        assertEquals(1, InstructionScreenManager.all().values().stream()
                .filter(data -> data.elements.stream().anyMatch(el -> "Hola a todos".equals(el.content))).count());
    }

    @Test
    void colourOfTheSelectedText() {
        newScreenWithTitle("Rojo");
        // Nine backspaces clear a colour such as #FFFFFFFF, which is a hash and eight hex digits.
        // zz is not a colour, so the colour screen stays open with its hint.
        Host.run("click 370 10", "key BACKSPACE 9", "type zz", "click 150 145");
        assertInstanceOf(TextColorScreen.class, Host.screen());
        assertTrue(Host.rendered().contains("Usá #RRGGBB o #AARRGGBB"));
        // Leaving with the click at 260 145 keeps the title at the default white, #FFFFFFFF.
        Host.run("click 260 145");
        assertEquals("#FFFFFFFF", colorOf("Rojo"));

        // A six-digit #FF0000 gets a full alpha byte, giving #FFFF0000.
        Host.run("click 370 10", "key BACKSPACE 9", "type #FF0000", "click 150 145");
        assertEquals("#FFFF0000", colorOf("Rojo"));
    }

    @Test
    void languageVariantIsEditedApartFromTheBase() {
        newScreenWithTitle("Base");
        // 1-based position of es_es among the client's languages. Scrolling the picker by 2 - row
        // brings es_es to the entry that the click at 200 80 picks; for example, the fifth
        // language scrolls by -3.
        int row = new ArrayList<>(Host.MAIN.client.method_1526().method_4665().keySet()).indexOf("es_es") + 1;
        Host.run("click 150 35", "click 20 80", "click 200 25", "click 100 215");
        assertInstanceOf(LanguagePickerScreen.class, Host.screen());
        Host.run("scroll 200 100 " + (2 - row), "click 200 80");
        // Adds a second text to the es_es variant only.
        Host.run("click 160 10", "type Subtítulo es", "click 150 145", SAVE);

        InstructionScreenData saved = Host.saved("Base");
        // The base keeps just its title. The variant starts from a copy of the base elements and
        // then gains the new text.
        assertEquals(1, saved.elements.size());
        assertEquals("Base", saved.translations.get("es_es").elements.get(0).content);
        assertEquals("Subtítulo es", saved.translations.get("es_es").elements.get(1).content);
    }

    @Test
    void assetAsBackgroundAndAsPicture() {
        newScreenWithTitle("Con imágenes");
        // The chooser opened at 265 10 lists a.jpg and then b.png, the order ServerTest checks, so
        // y 62 picks b.png and y 40 picks a.jpg. The click at 150 130 sets the choice as
        // background, and the click at 260 130 adds it as a picture.
        Host.run("click 265 10", "click 150 62", "click 150 130", "click 265 10", "click 150 40", "click 260 130", SAVE);
        InstructionScreenData saved = Host.saved("Con imágenes");
        assertEquals("b.png", saved.backgroundAsset);
        assertEquals("a.jpg", saved.images.get(0).asset);
    }

    @Test
    void titleIsDraggedAndResized() {
        newScreenWithTitle("Arrastrame");
        // The drag moves the title 33 px right and 45 px down. The two scroll steps at 0 0, away
        // from the title, still resize it.
        Host.run("drag 262 72 295 117", "scroll 0 0 2", SAVE);
        TextElement title = Host.saved("Arrastrame").elements.get(0);
        // Each move is stored as a fraction of 323 by 181 pixels, added to the start at 0.5, 0.1,
        // giving x ≈ 0.6022 and y ≈ 0.3486.
        assertEquals(0.5f + 33f / 323, title.x, 1e-4);
        assertEquals(0.1f + 45f / 181, title.y, 1e-4);
        assertEquals(1.21f, title.scale, 1e-4);
    }

    @Test
    void deletingASavedScreenReopensTheDesignerWithoutIt() throws Exception {
        newScreenWithTitle("Para borrar");
        Host.run(SAVE);
        String id = Host.saved("Para borrar").id;
        class_437 designer = Host.screen();
        // The delete click must remove the id from screens.json and put a new
        // InstructionMenuScreen in place of the old designer, one that no longer shows the id.
        Host.run("click 380 35");
        assertFalse(Host.screensJson().contains(id));
        assertNotSame(designer, Host.screen());
        assertInstanceOf(InstructionMenuScreen.class, Host.screen());
        assertFalse(Host.rendered().contains(id));
    }
}
