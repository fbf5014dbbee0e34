/*
 * Shows every language the client's language manager knows as a scrollable list, with an optional
 * default row at the top. The clicked choice goes to onSelect as a language code, or as null for
 * the default row. The list is captured once in the constructor. render and the click handler
 * share the same row geometry (rows 22 apart starting at 32 minus scrollY, 300 wide and centered),
 * so both must change together. Selecting a row does not close the screen.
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

@Environment(EnvType.CLIENT)
public class LanguagePickerScreen extends class_437 {

    private static final int ROW_HEIGHT = 22;

    private final class_437 parent;
    private final List<LanguageOption> languages;
    private final Consumer<String> onSelect;
    private final boolean includeDefault;
    private int scrollY;

    public LanguagePickerScreen(class_437 parent, boolean includeDefault, Consumer<String> onSelect) {
        super(class_2561.method_43470("Idioma de la pantalla"));
        this.parent = parent;
        this.includeDefault = includeDefault;
        this.onSelect = onSelect;
        // The list follows the returned map's entry order; Stream.toList makes it unmodifiable,
        // and it is not refreshed while the screen is open.
        this.languages = class_310.method_1551().method_1526().method_4665().entrySet().stream()
                .map(e -> new LanguageOption(e.getKey(), e.getValue().comp_1199(), e.getValue().comp_1198()))
                .toList();
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Volver"), b -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 26, 100, 20)
                .method_46431());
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
    public void method_25420(class_332 context) {
        // draws no background
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 10, 0xFFFFFFFF);

        int listX = this.field_22789 / 2 - 150;
        // When the default row is included, it takes the first slot and moves every language down
        // one row.
        int rowY = 32 - scrollY;
        if (includeDefault) {
            drawRow(context, listX, rowY, "Predeterminado", "Usar el diseño base", mouseX, mouseY);
            rowY += ROW_HEIGHT;
        }
        for (LanguageOption option : languages) {
            drawRow(context, listX, rowY, option.name(), option.region() + " · " + option.code(), mouseX, mouseY);
            rowY += ROW_HEIGHT;
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawRow(class_332 context, int x, int y, String name, String detail, int mouseX, int mouseY) {
        // Rows outside 6 to height - 40 are skipped, so they do not overlap the title or the back
        // button.
        if (y < 6 || y > this.field_22790 - 40) return;
        boolean hovered = mouseX >= x && mouseX <= x + 300 && mouseY >= y && mouseY <= y + ROW_HEIGHT - 2;
        context.method_25294(x, y, x + 300, y + ROW_HEIGHT - 2, hovered ? 0x60FFFFFF : 0x40000000);
        context.method_51433(this.field_22793, name, x + 6, y + 3, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, detail, x + 160, y + 3, 0xFFAAAAAA, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        // Clicks with other buttons are reported as handled but do nothing.
        if (button != 0) return true;

        // With mouseY 80 and scrollY 0, this gives floor(48 / 22) = 2 and rowY 76; when the
        // default row is present, that selects languages[1].
        int index = (int) Math.floor((mouseY - 32 + scrollY) / ROW_HEIGHT);
        int rowY = 32 - scrollY + index * ROW_HEIGHT;
        // Clicks more than 150 from the center, or on a row that render would skip, are ignored
        // but still reported as handled.
        if (Math.abs(mouseX - this.field_22789 / 2) > 150 || rowY < 6 || rowY > this.field_22790 - 40) return true;
        if (includeDefault) {
            if (index == 0) {
                // Null stands for the default layout.
                onSelect.accept(null);
                return true;
            }
            index--;
        }
        // Clicks above the first row give a negative index and clicks below the last row give an
        // index past the end; both are ignored.
        if (index >= 0 && index < languages.size()) {
            onSelect.accept(languages.get(index).code());
        }
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Each scroll notch moves one row, and the offset never goes below 0.
        scrollY = Math.max(0, scrollY - (int) (amount * ROW_HEIGHT));
        return true;
    }

    /** A language code with its display name and region. */
    @Environment(EnvType.CLIENT)
    private record LanguageOption(String code, String name, String region) {}
}
