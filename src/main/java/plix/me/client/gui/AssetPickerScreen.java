/*
 * Lists the image asset names known to AssetTextureCache as scrollable rows with thumbnails, and a
 * left click chooses how an asset is used. Opening the picker asks for a fresh list. init
 * registers a listener that re-initializes this screen when the list changes, and removal clears
 * that listener. A clicked row opens AssetUsageScreen, whose two choices first close the picker
 * back to its parent and then call the background or image callback.
 */
package plix.me.client.gui;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import plix.me.client.AssetTextureCache;

@Environment(EnvType.CLIENT)
public class AssetPickerScreen extends class_437 {

    /**
     * Rows are 22 apart with a 2-unit gap between them, so row i starts at LIST_TOP + 22 * i,
     * minus the scroll offset.
     */
    private static final int ROW_HEIGHT = 22;
    private static final int THUMB_SIZE = 18;
    private static final int LIST_TOP = 30;

    private final class_437 parent;
    private final Consumer<String> onPickBackground;
    private final Consumer<String> onPickImage;
    private int scrollY;

    public AssetPickerScreen(class_437 parent, Consumer<String> onPickBackground, Consumer<String> onPickImage) {
        super(class_2561.method_43470("Imágenes del servidor"));
        this.parent = parent;
        this.onPickBackground = onPickBackground;
        this.onPickImage = onPickImage;
        // Refresh the asset list each time the picker opens.
        AssetTextureCache.requestList();
    }

    @Override
    protected void method_25426() {
        // The screen re-initializes only while it is the current screen, so an update that arrives
        // while AssetUsageScreen is on top does not rebuild the hidden picker.
        AssetTextureCache.setOnListUpdated(() -> {
            if (class_310.method_1551().field_1755 == this) method_41843();
        });

        method_37063(class_4185.method_46430(class_2561.method_43470("Volver"), b -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 26, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25432() {
        // Drops the listener set in init. Opening AssetUsageScreen also removes this screen, and
        // init sets the listener again when the picker comes back.
        AssetTextureCache.setOnListUpdated(null);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25300(this.field_22793, this.field_22785.getString(),
                this.field_22789 / 2, 12, 0xFFFFFFFF);

        // The names are read every frame, so new rows appear as soon as the cache's list changes.
        List<String> assets = AssetTextureCache.getAvailableNames();
        // With an empty list only this hint is drawn, and the loop below draws no rows.
        if (assets.isEmpty()) {
            context.method_25300(this.field_22793,
                    "No hay imágenes en config/instructions-plix/assets/",
                    this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }

        int listX = this.field_22789 / 2 - 120;
        for (int i = 0; i < assets.size(); i++) {
            String asset = assets.get(i);
            // With scrollY 0, the third row (i = 2) starts at 30 + 44 = 74.
            int rowY = LIST_TOP + i * ROW_HEIGHT - scrollY;
            // Rows above 8 or below height - 40 are not drawn, which keeps the list clear of the
            // title and the back button.
            if (rowY < 8 || rowY > this.field_22790 - 40) continue;

            // Rows are 240 wide and centered; hovering brightens the row's fill.
            boolean hovered = mouseX >= listX && mouseX <= listX + 240
                    && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT - 2;
            context.method_25294(listX, rowY, listX + 240, rowY + ROW_HEIGHT - 2,
                    hovered ? 0x60FFFFFF : 0x40000000);

            // A thumbnail appears only once a texture is returned, but the name is drawn either
            // way.
            AssetTextureCache.AssetTexture tex = AssetTextureCache.getOrRequest(asset);
            if (tex != null) {
                context.method_25293(tex.id(), listX + 2, rowY + 2, THUMB_SIZE, THUMB_SIZE,
                        0f, 0f, tex.width(), tex.height(), tex.width(), tex.height());
            }
            // The name is centered vertically in the 20-unit row body using the font height.
            context.method_51433(this.field_22793, asset, listX + THUMB_SIZE + 8,
                    rowY + (ROW_HEIGHT - 2 - this.field_22793.field_2000) / 2,
                    0xFFFFFFFF, false);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets such as the back button get the click first.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        // Only the left button selects a row.
        if (button != 0) return false;
        List<String> assets = AssetTextureCache.getAvailableNames();
        int listX = this.field_22789 / 2 - 120;
        for (int i = 0; i < assets.size(); i++) {
            // The hit test uses the same row geometry as render.
            int rowY = LIST_TOP + i * ROW_HEIGHT - scrollY;
            if (mouseX >= listX && mouseX <= listX + 240
                    && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT - 2) {
                String chosen = assets.get(i);
                this.field_22787.method_1507(new AssetUsageScreen(this, chosen,
                        asset -> { method_25419(); onPickBackground.accept(asset); },
                        asset -> { method_25419(); onPickImage.accept(asset); }));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Each scroll notch moves one row, so an amount of -1 adds 22; the offset never goes below
        // 0.
        scrollY = Math.max(0, scrollY - (int) (amount * ROW_HEIGHT));
        return true;
    }
}
