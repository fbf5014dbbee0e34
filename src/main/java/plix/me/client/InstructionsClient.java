package plix.me.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import plix.me.client.gui.InstructionMenuScreen;
import plix.me.client.gui.InstructionsScreen;
import plix.me.data.InstructionScreenData;
import plix.me.network.AssetImageMessage;
import plix.me.network.AssetListMessage;
import plix.me.network.OpenMenuMessage;
import plix.me.network.SaveAckMessage;
import plix.me.network.StartScreenMessage;

/**
 * Orquestador del lado cliente. Recibe los paquetes del servidor y reparte.
 * Todo va con enqueueWork (se ejecuta en el hilo del juego); el cliente de
 * Minecraft es entonces seguro de usar.
 */
public final class InstructionsClient {

    /**
     * No instances. Every handler is static and runs on the game thread, because each packet class
     * passes it to enqueueWork.
     */
    private InstructionsClient() {}

    private static final Gson GSON = new Gson();

    /** Menú abierto ahora mismo (para recibir el ACK de guardado), o null. */
    private static InstructionMenuScreen openMenu;

    // ── Paquetes entrantes ────────────────────────────────────────────────────

    public static void handleStartScreen(StartScreenMessage msg) {
        // The parsed screen may carry per-language variants in translations. Only one of them is
        // started.
        InstructionScreenData screen = GSON.fromJson(msg.json(), InstructionScreenData.class);
        Minecraft mc = Minecraft.m_91087_();

        // Elige la traducción según el idioma del cliente; si no hay, original
        String lang = mc.m_91102_().m_264236_();
        // If translations is null, or has no key equal to the language string, the untranslated
        // screen is used. Keys are compared by exact string equality.
        InstructionScreenData localized = screen.translations != null
                ? screen.translations.get(lang) : null;

        InstructionsState.start(localized != null ? localized : screen);
        mc.m_91152_(new InstructionsScreen());
    }

    public static void handleStopScreen() {
        // Acaba la campaña. Aquí solo se limpia el estado.
        InstructionsState.stop();
    }

    public static void handleOpenMenu(OpenMenuMessage msg) {
        Map<String, InstructionScreenData> all = parseScreens(msg.allScreensJson());
        Minecraft mc = Minecraft.m_91087_();
        // The menu is stored so that a later save ack can reach it. It is only replaced when
        // another menu opens; nothing here resets it to null.
        openMenu = new InstructionMenuScreen(all);
        mc.m_91152_(openMenu);
    }

    public static void handleSaveAck(SaveAckMessage msg) {
        // An ack that arrives before any menu was opened is dropped.
        if (openMenu != null) {
            Map<String, InstructionScreenData> all = parseScreens(msg.allScreensJson());
            openMenu.onSaved(msg.id(), all);
        }
    }

    public static void handleAssetList(AssetListMessage msg) {
        AssetTextureCache.handleList(msg.names());
    }

    public static void handleAssetImage(AssetImageMessage msg) {
        AssetTextureCache.handleImage(msg.assetName(), msg.data());
    }

    private static Map<String, InstructionScreenData> parseScreens(String json) {
        // The TypeToken subclass keeps the generic types, so Gson builds InstructionScreenData
        // values instead of plain maps.
        Type type = new TypeToken<Map<String, InstructionScreenData>>(){}.getType();
        Map<String, InstructionScreenData> all = GSON.fromJson(json, type);
        // Gson returns null for a JSON null body. An empty ordered map spares callers a null
        // check.
        return all != null ? all : new LinkedHashMap<>();
    }
}
