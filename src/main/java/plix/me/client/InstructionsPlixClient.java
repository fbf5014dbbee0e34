/*
 * Client entry point that starts the renderer and registers receivers for the server's packets.
 * Each handler moves onto the client thread with client.execute before parsing JSON or touching
 * screens. Start and stop packets drive InstructionsState, and an OpenMenu packet builds a new
 * InstructionMenuScreen and keeps it. SaveAck refreshes the kept menu, and asset packets feed
 * AssetTextureCache.
 */
package plix.me.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import plix.me.client.gui.InstructionMenuScreen;
import plix.me.client.gui.InstructionsScreen;
import plix.me.data.InstructionScreenData;
import plix.me.network.AssetImagePayload;
import plix.me.network.AssetListPayload;
import plix.me.network.OpenMenuPayload;
import plix.me.network.SaveAckPayload;
import plix.me.network.StartScreenPayload;
import plix.me.network.StopScreenPayload;

@Environment(EnvType.CLIENT)
public class InstructionsPlixClient implements ClientModInitializer {

    private static final Gson GSON = new Gson();
    /**
     * Set only by the OpenMenu handler; until one arrives, SaveAck packets are ignored.
     */
    private static InstructionMenuScreen openMenu;

    @Override
    public void onInitializeClient() {
        InstructionsScreenRenderer.init();
        class_310 client = class_310.method_1551();

        ClientPlayNetworking.registerGlobalReceiver(StartScreenPayload.TYPE, (payload, player, responseSender) ->
                client.execute(() -> {
                    InstructionScreenData data = GSON.fromJson(payload.json(), InstructionScreenData.class);

                    // The value from method_4669 is the key looked up in data.translations.
                    String language = client.method_1526().method_4669();
                    // A translation stored under that key is shown instead of the original; with
                    // no map or no entry, the original data is used.
                    InstructionScreenData translated = data.translations != null
                            ? data.translations.get(language)
                            : null;

                    InstructionsState.start(translated != null ? translated : data);
                    // The state is started before the screen opens, so InstructionsScreen finds
                    // the data already in place.
                    client.method_1507(new InstructionsScreen());
                }));

        ClientPlayNetworking.registerGlobalReceiver(StopScreenPayload.TYPE, (payload, player, responseSender) ->
                client.execute(InstructionsState::stop));

        ClientPlayNetworking.registerGlobalReceiver(OpenMenuPayload.TYPE, (payload, player, responseSender) ->
                client.execute(() -> {
                    Map<String, InstructionScreenData> screens = parseScreens(payload.allScreensJson());
                    // Kept so a later SaveAck can reach this same menu instance.
                    openMenu = new InstructionMenuScreen(screens);
                    client.method_1507(openMenu);
                }));

        ClientPlayNetworking.registerGlobalReceiver(SaveAckPayload.TYPE, (payload, player, responseSender) ->
                client.execute(() -> {
                    if (openMenu != null) {
                        Map<String, InstructionScreenData> screens = parseScreens(payload.allScreensJson());
                        openMenu.onSaved(payload.id(), screens);
                    }
                }));

        ClientPlayNetworking.registerGlobalReceiver(AssetListPayload.TYPE, (payload, player, responseSender) ->
                client.execute(() -> AssetTextureCache.handleList(payload.names())));
        ClientPlayNetworking.registerGlobalReceiver(AssetImagePayload.TYPE, (payload, player, responseSender) ->
                client.execute(() -> AssetTextureCache.handleImage(payload.assetName(), payload.data())));
    }

    /**
     * Gson returns null for an empty JSON string, so an empty ordered map is returned instead and
     * callers never get null.
     */
    private static Map<String, InstructionScreenData> parseScreens(String json) {
        Type mapType = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
        Map<String, InstructionScreenData> screens = GSON.fromJson(json, mapType);
        return screens != null ? screens : new LinkedHashMap<>();
    }
}
