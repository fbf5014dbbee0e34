/*
 * Asks how one chosen asset should be used. One button passes the asset name to the background
 * callback, another passes it to the normal-image callback, and a cancel button returns to the
 * parent screen. A choice does not switch screens here; the callbacks decide what is shown next.
 */
package plix.me.client.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AssetUsageScreen extends class_437 {

    private final class_437 parent;
    private final String asset;
    private final Consumer<String> onBackground;
    private final Consumer<String> onImage;

    public AssetUsageScreen(class_437 parent, String asset,
                            Consumer<String> onBackground, Consumer<String> onImage) {
        // The asset name also serves as the screen title.
        super(class_2561.method_43470(asset));
        this.parent = parent;
        this.asset = asset;
        this.onBackground = onBackground;
        this.onImage = onImage;
    }

    @Override
    protected void method_25426() {
        // The two choice buttons sit side by side around the center, each 100 wide with a 10-unit
        // gap, and Cancel is centered below them.
        method_37063(class_4185.method_46430(class_2561.method_43470("Usar de fondo"),
                        b -> onBackground.accept(asset))
                .method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2, 100, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Imagen normal"),
                        b -> onImage.accept(asset))
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2, 100, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancelar"), b -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 24, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // Closing returns to the parent, which is the picker itself when the asset picker opened
        // this screen.
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25300(this.field_22793, "¿Cómo se usa '" + asset + "'?",
                this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
