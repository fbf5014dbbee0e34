/*
 * Lets the user pick a saved instruction screen or start a new one, then edit it on a scaled
 * preview. Picking a design rebuilds the widgets with a toolbar. On the preview, clicks select the
 * topmost item, drags move it and the wheel resizes it, all by changing the data objects in place,
 * whose positions are fractions of the screen. Toolbar sub-screens report back through callbacks,
 * Guardar sends the whole design to the server as JSON, and onSaved swaps in a new map. With a
 * language chosen, edits go to a per-language copy kept in the design's translations.
 */
package plix.me.client.gui;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import plix.me.client.AssetTextureCache;
import plix.me.data.ElementType;
import plix.me.data.ImageElement;
import plix.me.data.InstructionScreenData;
import plix.me.data.TextElement;
import plix.me.data.ViewportConfig;
import plix.me.network.DeleteScreenPayload;
import plix.me.network.SaveScreenPayload;

/**
 * Designer: lists the saved screens and edits one (or one of its language
 * variants) on a preview where its items are selected, dragged and resized.
 */
@Environment(EnvType.CLIENT)
public class InstructionMenuScreen extends class_437 {

    /**
     * Serializes the design for Guardar and, in current(), deep-copies it by a JSON round trip.
     */
    private static final Gson GSON = new Gson();
    private static final int LIST_WIDTH = 90;
    private static final int PREVIEW_LEFT = 100;
    private static final int PREVIEW_TOP = 50;
    // Stands for the timer among the preview's items.
    private static final Object TIMER = new Object();

    private Map<String, InstructionScreenData> screens;
    /**
     * Null until a screen is picked; while it is null, init and render skip the toolbar and
     * preview.
     */
    private InstructionScreenData editing;
    /**
     * Language code of the variant being edited; null means the base design.
     */
    private String language;
    /**
     * One of the objects listed by items(current()), or null; render compares it by identity.
     */
    private Object selected;

    public InstructionMenuScreen(Map<String, InstructionScreenData> screens) {
        super(class_2561.method_43470("Diseño de instrucciones"));
        this.screens = screens;
    }

    /**
     * Points editing at the object stored under id in the new map (null if absent, which hides the
     * preview). It clears the selection but keeps the language, and calls method_41843 so
     * method_25426 rebuilds the widgets.
     */
    public void onSaved(String id, Map<String, InstructionScreenData> screens) {
        this.screens = screens;
        this.editing = screens.get(id);
        this.selected = null;
        method_41843();
    }

    @Override
    protected void method_25426() {
        button("Nueva pantalla", 4, 4, LIST_WIDTH, () -> edit(new InstructionScreenData()));
        int y = 28;
        // One button per saved id, 22 px apart from y=28, in the map's iteration order; each looks
        // its id up again when pressed.
        for (String id : screens.keySet()) {
            button(id, 4, y, LIST_WIDTH, () -> edit(screens.get(id)));
            y += 22;
        }
        if (editing == null) return;

        int x = PREVIEW_LEFT;
        button("Título", x, 4, 51, () -> addText(ElementType.TITLE));
        button("Subtítulo", x + 53, 4, 51, () -> addText(ElementType.SUBTITLE));
        button("Texto", x + 106, 4, 51, () -> addText(ElementType.TEXT));
        // Both picker callbacks write to current(): one sets the background, the other adds an
        // ImageElement at its defaults and selects it.
        button("Imagen", x + 159, 4, 51, () -> this.field_22787.method_1507(new AssetPickerScreen(this,
                asset -> current().backgroundAsset = asset,
                asset -> {
                    ImageElement image = new ImageElement();
                    image.asset = asset;
                    current().images.add(image);
                    selected = image;
                })));
        button("Tiempo", x + 212, 4, 51, () -> this.field_22787.method_1507(
                new TimerScreen(this, current().timerSeconds, seconds -> current().timerSeconds = seconds)));
        // Acts only when a text item is selected; otherwise the press does nothing.
        button("Color", x + 265, 4, 51, () -> {
            if (selected instanceof TextElement el) {
                this.field_22787.method_1507(new TextColorScreen(this, el.resolvedColor(), color -> el.color = color));
            }
        });
        // A new language drops the selection, which belongs to the previous variant, before this
        // screen is reopened.
        button("Idioma: " + (language == null ? "Predeterminado" : language), x, 26, 157, () ->
                this.field_22787.method_1507(new LanguagePickerScreen(this, true, code -> {
                    language = code;
                    selected = null;
                    this.field_22787.method_1507(this);
                })));
        // The viewport is in neither list, so it stays. TIMER is hidden by zeroing its seconds,
        // since items() lists it only above zero.
        button("Quitar", x + 159, 26, 51, () -> {
            current().elements.remove(selected);
            current().images.remove(selected);
            if (selected == TIMER) current().timerSeconds = 0;
            selected = null;
        });
        // Sends editing, the base design with every translation, not only the variant on show.
        button("Guardar", x + 212, 26, 51, () ->
                ClientPlayNetworking.send(new SaveScreenPayload(GSON.toJson(editing))));
        if (editing.id != null) {
            button("Borrar", x + 265, 26, 51, () -> ClientPlayNetworking.send(new DeleteScreenPayload(editing.id)));
        }
    }

    private void button(String label, int x, int y, int width, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> action.run())
                .method_46434(x, y, width, 20)
                .method_46431());
    }

    private void edit(InstructionScreenData data) {
        editing = data;
        language = null;
        selected = null;
        method_41843();
    }

    private void addText(ElementType type) {
        this.field_22787.method_1507(new AddElementScreen(this, type, text -> {
            TextElement el = new TextElement();
            el.type = type;
            el.content = text;
            // Stacks new text by type: ordinal 0 starts at y=0.1, ordinal 2 at 0.3.
            el.y = 0.1f * (type.ordinal() + 1);
            current().elements.add(el);
            selected = el;
        }));
    }

    /** The design being edited: the base one, or the variant of the chosen language. */
    private InstructionScreenData current() {
        if (language == null) return editing;
        // The first use of a language stores a deep copy of the base with its translations
        // cleared, so variants don't nest. Render calls current(), so just choosing a language
        // creates the copy, and later edits to the base don't reach it.
        return editing.translations.computeIfAbsent(language, code -> {
            InstructionScreenData copy = GSON.fromJson(GSON.toJson(editing), InstructionScreenData.class);
            copy.translations.clear();
            return copy;
        });
    }

    private int previewWidth() {
        // Screen width minus the 100-px list column and a 4-px margin, e.g. 427 gives 323.
        return this.field_22789 - PREVIEW_LEFT - 4;
    }

    private int previewHeight() {
        // Keeps the screen's ratio: 323*240/427 gives 181 after integer division.
        return previewWidth() * this.field_22790 / this.field_22789;
    }

    /** Items in drawing order, as InstructionsScreenRenderer draws them. */
    private List<Object> items(InstructionScreenData data) {
        // The click loop walks this list from the end, so later items are both drawn and hit on
        // top.
        List<Object> items = new ArrayList<>(data.images);
        items.add(data.viewport);
        items.addAll(data.elements);
        if (data.timerSeconds > 0) items.add(TIMER);
        return items;
    }

    /** Scale of a text item on the preview (the renderer's title and subtitle scales included). */
    private float textScale(Object item) {
        // Shrinks full-screen text to the preview, e.g. 323/427 ≈ 0.756; the timer uses this bare
        // factor.
        float scale = (float) previewWidth() / this.field_22789;
        if (!(item instanceof TextElement el)) return scale;
        ElementType type = el.type == null ? ElementType.TEXT : el.type;
        // A TITLE at scale 1 on that preview is drawn at about 0.756*1.5 = 1.13.
        return scale * el.scale * switch (type) {
            case TITLE -> 1.5f;
            case SUBTITLE -> 1.25f;
            case TEXT -> 1.0f;
        };
    }

    private String label(Object item) {
        if (item instanceof TextElement el) return el.content;
        // Anything that isn't a TextElement is the timer, shown as mm:ss: 125 seconds gives 02:05.
        int seconds = current().timerSeconds;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** x, y, width and height of an item on the preview. */
    private int[] bounds(Object item) {
        int pw = previewWidth();
        int ph = previewHeight();
        // Images and the viewport are anchored at their top-left corner. The viewport uses one
        // scale for both sides, so it keeps the preview's ratio.
        if (item instanceof ImageElement img) {
            return new int[] {PREVIEW_LEFT + Math.round(img.x * pw), PREVIEW_TOP + Math.round(img.y * ph),
                    Math.round(img.width * pw), Math.round(img.height * ph)};
        }
        if (item instanceof ViewportConfig vp) {
            return new int[] {PREVIEW_LEFT + Math.round(vp.x * pw), PREVIEW_TOP + Math.round(vp.y * ph),
                    Math.round(vp.scale * pw), Math.round(vp.scale * ph)};
        }
        // For text and the timer, x is the centre and y the top. A 40-px label at 0.756 is 30 px
        // wide, so its box starts 15 px left of x*pw.
        float x = item instanceof TextElement el ? el.x : current().timerX;
        float y = item instanceof TextElement el ? el.y : current().timerY;
        float scale = textScale(item);
        int width = Math.round(this.field_22793.method_1727(label(item)) * scale);
        return new int[] {PREVIEW_LEFT + Math.round(x * pw) - width / 2, PREVIEW_TOP + Math.round(y * ph),
                width, Math.round(this.field_22793.field_2000 * scale)};
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        if (editing == null) {
            context.method_25300(this.field_22793, "Elegí una pantalla o creá una nueva",
                    (PREVIEW_LEFT + this.field_22789) / 2, this.field_22790 / 2, 0xFFAAAAAA);
            return;
        }

        InstructionScreenData data = current();
        int pw = previewWidth();
        int ph = previewHeight();
        // When getOrRequest gives null, the preview falls back to a dark fill. Otherwise the whole
        // texture is stretched over the preview, whatever its ratio.
        AssetTextureCache.AssetTexture bg = AssetTextureCache.getOrRequest(data.backgroundAsset);
        if (bg != null) {
            context.method_25293(bg.id(), PREVIEW_LEFT, PREVIEW_TOP, pw, ph,
                    0f, 0f, bg.width(), bg.height(), bg.width(), bg.height());
        } else {
            context.method_25294(PREVIEW_LEFT, PREVIEW_TOP, PREVIEW_LEFT + pw, PREVIEW_TOP + ph, 0xFF101014);
        }

        for (Object item : items(data)) {
            int[] b = bounds(item);
            if (item instanceof ImageElement img) {
                // An image without a texture isn't drawn but keeps its bounds, so it can still be
                // clicked and moved.
                AssetTextureCache.AssetTexture tex = AssetTextureCache.getOrRequest(img.asset);
                if (tex != null) {
                    context.method_25293(tex.id(), b[0], b[1], b[2], b[3],
                            0f, 0f, tex.width(), tex.height(), tex.width(), tex.height());
                }
            } else if (item instanceof ViewportConfig) {
                context.method_25294(b[0], b[1], b[0] + b[2], b[1] + b[3], 0xFF3C5A78);
                context.method_49601(b[0], b[1], b[2], b[3], 0xFFFFFFFF);
                context.method_25300(this.field_22793, "Vista del juego", b[0] + b[2] / 2, b[1] + b[3] / 2 - 4, 0xFFFFFFFF);
            } else {
                float scale = textScale(item);
                // Under the scaled matrix the position is divided by scale so the text lands at
                // b[0], b[1]; e.g. 150 at 0.756 becomes 198. Push and pop keep the scale from
                // reaching later items.
                context.method_51448().method_22903();
                context.method_51448().method_22905(scale, scale, 1.0f);
                context.method_51433(this.field_22793, label(item), Math.round(b[0] / scale), Math.round(b[1] / scale),
                        item instanceof TextElement el ? el.resolvedColor() : 0xFFFFFFFF, false);
                context.method_51448().method_22909();
            }
            if (item == selected) {
                context.method_49601(b[0] - 1, b[1] - 1, b[2] + 2, b[3] + 2, 0xFFFFFF55);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so list and toolbar buttons never change the selection.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        if (editing == null || button != 0) return false;
        // Any other left click clears the selection first; a miss leaves it cleared and returns
        // false.
        selected = null;
        List<Object> items = items(current());
        for (int i = items.size() - 1; i >= 0 && selected == null; i--) {
            int[] b = bounds(items.get(i));
            if (mouseX >= b[0] && mouseX < b[0] + b[2] && mouseY >= b[1] && mouseY < b[1] + b[3]) {
                selected = items.get(i);
            }
        }
        return selected != null;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (selected == null || button != 0) return false;
        // Converts the pixel delta to preview fractions, e.g. 32 px on a 323-px preview adds about
        // 0.099; fractions are not clamped to 0..1.
        float dx = (float) deltaX / previewWidth();
        float dy = (float) deltaY / previewHeight();
        if (selected instanceof TextElement el) {
            el.x += dx;
            el.y += dy;
        } else if (selected instanceof ImageElement img) {
            img.x += dx;
            img.y += dy;
        } else if (selected instanceof ViewportConfig vp) {
            vp.x += dx;
            vp.y += dy;
        } else {
            current().timerX += dx;
            current().timerY += dy;
        }
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Each wheel step multiplies by 1.1, so +1 grows 10% and -1 divides by 1.1. Images scale
        // both sides, keeping their ratio; TIMER or no selection returns false.
        float factor = (float) Math.pow(1.1, amount);
        if (selected instanceof TextElement el) {
            el.scale *= factor;
        } else if (selected instanceof ImageElement img) {
            img.width *= factor;
            img.height *= factor;
        } else if (selected instanceof ViewportConfig vp) {
            vp.scale *= factor;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean method_25421() {
        // Keeps the game running while this screen is open.
        return false;
    }
}
