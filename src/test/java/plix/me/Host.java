/*
 * Starts the single Main host that every test class shares, on a wiped config folder seeded with
 * known files, and wraps it in a small API. run feeds command lines in order, screen and rendered
 * show the client's current screen and what it draws, screensJson reads the saved file, and saved
 * looks up a stored screen by its text. The host starts when Host is first initialised, so all
 * tests in the JVM share one client, one server and one store of screens.
 */
package plix.me;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import host.Main;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

import plix.me.data.InstructionScreenData;

/** The README's host, started once for all tests on a config folder holding only the test assets. */
final class Host {

    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve(InstructionsPlix.MOD_ID);
    static final Main MAIN = start();

    private Host() {
    }

    private static Main start() {
        // Reverse order deletes each file before its folder, so every folder is empty by the time
        // it is deleted. A missing folder gives an empty stream.
        try (Stream<Path> files = Files.exists(CONFIG) ? Files.walk(CONFIG) : Stream.empty()) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            Path assets = Files.createDirectories(CONFIG.resolve("assets"));
            // TYPE_INT_RGB, because ImageIO's JPEG writer takes no alpha channel.
            ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "jpg", assets.resolve("a.jpg").toFile());
            ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", assets.resolve("b.png").toFile());
            // c.jpeg holds PNG bytes under a JPEG name, x.png sits outside assets, and notas.txt
            // is not an image. ServerTest expects only a.jpg, b.png and c.jpeg to be listed.
            Files.copy(assets.resolve("b.png"), assets.resolve("c.jpeg"));
            Files.copy(assets.resolve("b.png"), CONFIG.resolve("x.png"));
            Files.writeString(assets.resolve("notas.txt"), "no es una imagen");
            // Main is built only after seeding, so the host sees these files from its start.
            return new Main();
        } catch (Exception e) {
            // A failure here surfaces as ExceptionInInitializerError on the first use of Host, and
            // every test that uses Host then fails.
            throw new IllegalStateException(e);
        }
    }

    static void run(String... lines) {
        for (String line : lines) {
            try {
                // Lines run one after another. An interrupt stops the remaining lines and fails
                // the test with an unchecked exception.
                MAIN.run(line);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static class_437 screen() {
        return MAIN.client.field_1755;
    }

    static String rendered() {
        // Throws NullPointerException when no screen is open, since screen() is then null.
        return String.join("\n", MAIN.client.render(0, 0).drawn) + "\n" + screen().method_25396();
    }

    static String screensJson() throws IOException {
        return Files.readString(CONFIG.resolve("screens.json"));
    }

    /** The saved screen whose base design has a text with this content. */
    static InstructionScreenData saved(String content) {
        // Looks at base elements only, not at translations, and gives null when nothing matches.
        return InstructionScreenManager.all().values().stream()
                .filter(data -> data.elements.stream().anyMatch(el -> content.equals(el.content)))
                .findFirst().orElse(null);
    }
}
