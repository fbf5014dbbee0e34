/*
 * Each frame while an instruction session is active, copies the already-rendered world frame into
 * an offscreen framebuffer. It then draws, in order, a full-screen background (an asset image or a
 * solid color), the image elements, the captured frame shrunk into a bordered viewport rectangle,
 * the text elements and an optional countdown. Positions and sizes in the data are fractions of
 * the scaled window size, multiplied out here. The snapshot framebuffer and its one-time texture
 * registration are static state shared across frames. The capture has to happen before anything is
 * drawn through the context, so the copy does not include this screen's own drawing.
 */
package plix.me.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_1044;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_6367;

import org.lwjgl.opengl.GL30;

import plix.me.InstructionsPlix;
import plix.me.data.ElementType;
import plix.me.data.ImageElement;
import plix.me.data.InstructionScreenData;
import plix.me.data.TextElement;
import plix.me.data.ViewportConfig;

@Environment(EnvType.CLIENT)
public final class InstructionsScreenRenderer {

    private InstructionsScreenRenderer() {}

    /**
     * Both colors are ARGB with full alpha; the background color is used only when the background
     * asset gives no texture.
     */
    private static final int BORDER_COLOR = 0xFFFFFFFF;
    private static final int BACKGROUND_COLOR = 0xFF101014;

    /**
     * The id is registered once with the texture manager, while snapshot is created on the first
     * render and replaced whenever the framebuffer size changes.
     */
    private static final class_2960 SNAPSHOT_TEXTURE_ID = InstructionsPlix.id("mini_viewport_snapshot");
    private static class_6367 snapshot;
    private static boolean textureRegistered;

    /**
     * Texture whose GL id is the snapshot framebuffer's color attachment,
     * so no CPU-side image copy is needed.
     */
    private static final class_1044 SNAPSHOT_TEXTURE = new class_1044() {
        // Load and close do nothing because the GL object belongs to the snapshot framebuffer,
        // which only ensureSnapshotSize deletes.
        @Override public void method_4625(class_3300 manager) {}
        // The id is looked up on every bind, so it follows a recreated snapshot; it is -1 before
        // the first snapshot exists.
        @Override public int method_4624() {
            return snapshot != null ? snapshot.method_30277() : -1;
        }
        @Override public void close() {}
    };

    /** Triggers static initialization (texture registration happens in ensureTextureRegistered). */
    public static void init() {}

    /**
     * Draws the whole instruction screen from InstructionsState's data, scaling each fractional
     * coordinate by the scaled window width or height.
     */
    public static void renderInstructions(class_332 context, float tickDelta) {
        // tick runs first, so an expired timer stops the session and closes the screen before
        // anything is drawn this frame.
        InstructionsState.tick();
        if (!InstructionsState.isActive()) return;

        class_310 client = class_310.method_1551();
        // Without a loaded world there is nothing to capture, so the session is ended instead of
        // drawn.
        if (client.field_1687 == null) {
            InstructionsState.stop();
            return;
        }

        InstructionScreenData data = InstructionsState.get();

        // Capture the rendered frame via FBO blit before drawing anything with `context`.
        class_276 mainFb = client.method_1522();
        // The snapshot is sized from the main framebuffer every frame, so a window resize
        // recreates it before the blit reads into it.
        ensureSnapshotSize(mainFb.field_1482, mainFb.field_1481);
        ensureTextureRegistered(client);
        captureFrame(mainFb);

        class_1041 window = client.method_22683();
        int scaledWidth = window.method_4486();
        int scaledHeight = window.method_4502();

        // A null result falls back to the solid background color for this frame.
        AssetTextureCache.AssetTexture bgTexture = AssetTextureCache.getOrRequest(data.backgroundAsset);
        if (bgTexture != null) {
            // The whole source image is stretched over the full scaled screen, ignoring its own
            // aspect ratio.
            context.method_25293(bgTexture.id(), 0, 0, scaledWidth, scaledHeight,
                    0f, 0f, bgTexture.width(), bgTexture.height(), bgTexture.width(), bgTexture.height());
        } else {
            context.method_25294(0, 0, scaledWidth, scaledHeight, BACKGROUND_COLOR);
        }

        // Images are drawn before the viewport and the text, so those paint over them.
        if (data.images != null) {
            for (ImageElement img : data.images) {
                drawImageElement(context, img, scaledWidth, scaledHeight);
            }
        }

        // A missing viewport falls back to ViewportConfig's defaults.
        ViewportConfig vp = data.viewport != null ? data.viewport : new ViewportConfig();
        int vpWidth = Math.round(scaledWidth * vp.scale);
        // Height keeps the screen's aspect ratio: on a 480x270 scaled screen with scale 0.5, the
        // width is 240 and the height is round(240 * 270 / 480) = 135.
        int vpHeight = Math.round(vpWidth * ((float) scaledHeight / scaledWidth));
        // x and y are fractions of the screen, so x = 0.25 on a 480-wide screen puts the left edge
        // at 120.
        int vpX = Math.round(vp.x * scaledWidth);
        int vpY = Math.round(vp.y * scaledHeight);

        // Draws the whole snapshot scaled into the viewport rectangle through the registered id,
        // which resolves to the snapshot's color attachment.
        context.method_25293(
                SNAPSHOT_TEXTURE_ID,
                vpX, vpY, vpWidth, vpHeight,
                0f, 0f,
                snapshot.field_1482, snapshot.field_1481,
                snapshot.field_1482, snapshot.field_1481
        );
        // The border is drawn after the image so it stays visible on top of its edges.
        context.method_49601(vpX, vpY, vpWidth, vpHeight, BORDER_COLOR);

        if (data.elements != null) {
            for (TextElement el : data.elements) {
                drawElement(context, client, el, scaledWidth, scaledHeight);
            }
        }

        // The countdown appears only when the data asked for a timer; the time shown comes from
        // InstructionsState's deadline, not from timerSeconds.
        if (data.timerSeconds > 0) {
            drawTimer(context, client, data, scaledWidth, scaledHeight);
        }
    }

    /**
     * Formats the remaining seconds as MM:SS (125 becomes 02:05), centered on the scaled (timerX,
     * timerY), with a box 4 units wider than the text on each side.
     */
    private static void drawTimer(class_332 context, class_310 client, InstructionScreenData data,
                                  int scaledWidth, int scaledHeight) {
        int remaining = InstructionsState.getRemainingSeconds();
        int minutes = remaining / 60;
        int seconds = remaining % 60;
        String timerText = String.format("%02d:%02d", minutes, seconds);

        int tx = Math.round(data.timerX * scaledWidth);
        int ty = Math.round(data.timerY * scaledHeight);
        int textWidth = client.field_1772.method_1727(timerText);

        context.method_25294(tx - textWidth / 2 - 4, ty - 2,
                tx + textWidth / 2 + 4, ty + 12, 0x00FFFFFF);
        context.method_25300(client.field_1772, timerText, tx, ty, 0x00FFFFFF);
    }

    private static void drawElement(class_332 context, class_310 client, TextElement el,
                                    int scaledWidth, int scaledHeight) {
        // Null elements and empty content are skipped without drawing anything.
        if (el == null || el.content == null || el.content.isEmpty()) return;
        int px = Math.round(el.x * scaledWidth);
        int py = Math.round(el.y * scaledHeight);
        // An element with no type is drawn as plain text.
        ElementType type = el.type == null ? ElementType.TEXT : el.type;
        int color = el.resolvedColor();

        switch (type) {
            case TITLE -> {
                // Scale the pose stack and divide the position by the same factor
                // so the text stays anchored at (px, py).
                context.method_51448().method_22903();
                // el.scale multiplies the base 1.5. With scale 1.0 and px = 300, the text is
                // placed at 200 in scaled space, and 200 * 1.5 = 300 on screen. The int cast
                // truncates, so the anchor can shift by part of a scaled unit.
                float titleScale = 1.5f * el.scale;
                context.method_51448().method_22905(titleScale, titleScale, 1.0f);
                context.method_25300(
                        client.field_1772,
                        el.content,
                        (int) (px / titleScale),
                        (int) (py / titleScale),
                        color
                );
                // This pop must pair with the push above, or the scale would carry into every
                // later draw this frame.
                context.method_51448().method_22909();
            }
            case SUBTITLE -> {
                context.method_51448().method_22903();
                // Uses the same anchoring as TITLE, with a base factor of 1.25.
                float subtitleScale = 1.25f * el.scale;
                context.method_51448().method_22905(subtitleScale, subtitleScale, 1.0f);
                context.method_25300(
                        client.field_1772,
                        el.content,
                        (int) (px / subtitleScale),
                        (int) (py / subtitleScale),
                        color
                );
                context.method_51448().method_22909();
            }
            // Plain text is drawn unscaled; el.scale does not apply to it.
            case TEXT -> context.method_25300(client.field_1772, el.content, px, py, color);
        }
    }

    /**
     * Width and height are also fractions of the screen, so an image's shape follows the screen,
     * not the asset. Null entries, missing names and assets with no texture yet are skipped for
     * this frame.
     */
    private static void drawImageElement(class_332 context, ImageElement img, int scaledWidth, int scaledHeight) {
        if (img == null || img.asset == null) return;
        AssetTextureCache.AssetTexture tex = AssetTextureCache.getOrRequest(img.asset);
        if (tex == null) return;
        int x = Math.round(img.x * scaledWidth);
        int y = Math.round(img.y * scaledHeight);
        int w = Math.round(img.width * scaledWidth);
        int h = Math.round(img.height * scaledHeight);
        context.method_25293(tex.id(), x, y, w, h, 0f, 0f, tex.width(), tex.height(), tex.width(), tex.height());
    }

    private static void ensureSnapshotSize(int width, int height) {
        // The same framebuffer is kept while the size is unchanged; otherwise the old one is
        // deleted before it is replaced, so its GL objects are not left behind.
        if (snapshot != null && snapshot.field_1482 == width && snapshot.field_1481 == height) return;
        if (snapshot != null) snapshot.method_1238();
        // No depth attachment is created, because only color is copied into it.
        snapshot = new class_6367(width, height, /*useDepth*/ false, class_310.field_1703);
    }

    // Registered once; the texture looks up the current snapshot's GL id each time it is bound.
    private static void ensureTextureRegistered(class_310 client) {
        // The flag is set before registering, so the registration happens at most once even when
        // the snapshot is later recreated.
        if (textureRegistered) return;
        textureRegistered = true;
        client.method_1531().method_4616(SNAPSHOT_TEXTURE_ID, SNAPSHOT_TEXTURE);
    }

    /**
     * Binds the read and draw framebuffers directly through GL, then copies color only, with
     * linear filtering that also scales if the two sizes differ.
     */
    private static void captureFrame(class_276 mainFb) {
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainFb.field_1476);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, snapshot.field_1476);
        // Y-flip via swapped destination Y's (snapshot FBO has useDepth=false, so no depth to blit)
        GL30.glBlitFramebuffer(
                0, 0, mainFb.field_1480, mainFb.field_1477,
                0, snapshot.field_1477, snapshot.field_1480, 0,
                GL30.GL_COLOR_BUFFER_BIT, GL30.GL_LINEAR
        );
        // Rebind main FB so the rest of the GUI rendering doesn't continue rendering into the snapshot.
        mainFb.method_1235(true);
    }
}
