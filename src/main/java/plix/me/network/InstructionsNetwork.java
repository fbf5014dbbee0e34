package plix.me.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import plix.me.AssetManager;
import plix.me.InstructionScreenManager;
import plix.me.InstructionsPlix;
import plix.me.data.InstructionScreenData;

/**
 * Red del mod "Instructions Plix".
 *
 * ── SERVIDOR → CLIENTE (el servidor manda pantallas, menú y recursos) ────────
 *  • StartScreenMessage   : inicia la campaña (abre la capa de instrucciones)
 *  • StopScreenMessage    : termina la campaña
 *  • OpenMenuMessage      : abre el menú de configuración con todas las pantallas
 *  • SaveAckMessage       : confirma que una pantalla se guardó
 *  • AssetListMessage     : lista de nombres de imagen disponibles
 *  • AssetImageMessage    : bytes PNG de un recurso concreto
 *
 * ── CLIENTE → SERVIDOR (el jugador guarda pantallas y pide recursos) ─────────
 *  • SaveScreenMessage        : guardar/actualizar una pantalla
 *  • DeleteScreenMessage      : borrar una pantalla
 *  • RequestAssetListMessage  : pedir la lista de recursos
 *  • RequestAssetImageMessage : pedir los bytes de un recurso
 */
public final class InstructionsNetwork {

    private InstructionsNetwork() {}

    /**
     * Both accept checks compare against this string, so client and server must hold the same
     * value. Change it when any message layout changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            InstructionsPlix.id("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Discriminators come from this counter in registration order. register must run exactly once
     * per side, and the order below must match on client and server. Inserting a message shifts
     * every later id.
     */
    private static int id = 0;

    public static void register() {
        // ── Servidor → Cliente ────────────────────────────────────────────────
        CHANNEL.registerMessage(id++, StartScreenMessage.class,
                StartScreenMessage::encode, StartScreenMessage::decode, StartScreenMessage::handle);

        CHANNEL.registerMessage(id++, StopScreenMessage.class,
                StopScreenMessage::encode, StopScreenMessage::decode, StopScreenMessage::handle);

        CHANNEL.registerMessage(id++, OpenMenuMessage.class,
                OpenMenuMessage::encode, OpenMenuMessage::decode, OpenMenuMessage::handle);

        CHANNEL.registerMessage(id++, SaveAckMessage.class,
                SaveAckMessage::encode, SaveAckMessage::decode, SaveAckMessage::handle);

        CHANNEL.registerMessage(id++, AssetListMessage.class,
                AssetListMessage::encode, AssetListMessage::decode, AssetListMessage::handle);

        CHANNEL.registerMessage(id++, AssetImageMessage.class,
                AssetImageMessage::encode, AssetImageMessage::decode, AssetImageMessage::handle);

        // ── Cliente → Servidor ────────────────────────────────────────────────
        CHANNEL.registerMessage(id++, SaveScreenMessage.class,
                SaveScreenMessage::encode, SaveScreenMessage::decode, SaveScreenMessage::handle);

        CHANNEL.registerMessage(id++, DeleteScreenMessage.class,
                DeleteScreenMessage::encode, DeleteScreenMessage::decode, DeleteScreenMessage::handle);

        CHANNEL.registerMessage(id++, RequestAssetListMessage.class,
                RequestAssetListMessage::encode, RequestAssetListMessage::decode, RequestAssetListMessage::handle);

        CHANNEL.registerMessage(id++, RequestAssetImageMessage.class,
                RequestAssetImageMessage::encode, RequestAssetImageMessage::decode, RequestAssetImageMessage::handle);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The message is sent only to this one player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }

    // ── Lógica SERVER-SIDE (cliente → servidor) ───────────────────────────────

    public static void handleSaveScreen(SaveScreenMessage msg, ServerPlayer player) {
        // If this check fails, the save is dropped and no ack is sent, so the client menu gets no
        // reply.
        if (!player.m_20310_(2)) return;
        InstructionScreenData screen = GSON.fromJson(msg.json(), InstructionScreenData.class);

        // The ack carries the id returned by saveScreen, not the id from the request JSON.
        InstructionScreenData saved = InstructionScreenManager.saveScreen(screen);

        // Confirma al que guardó, devolviendo TODAS las pantallas (para refrescar el menú)
        Type type = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
        // The whole map is sent so the menu can replace its copy. Its JSON is encoded with
        // OpenMenuMessage.MAX_JSON_LENGTH as the bound.
        sendToPlayer(new SaveAckMessage(saved.id, GSON.toJson(InstructionScreenManager.all(), type)), player);
    }

    public static void handleDeleteScreen(DeleteScreenMessage msg, ServerPlayer player) {
        if (!player.m_20310_(2)) return;
        InstructionScreenManager.deleteScreen(msg.id());
        Type type = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
        // After a delete, the reply is a full OpenMenuMessage rather than an ack, so the client
        // builds a new menu screen.
        sendToPlayer(new OpenMenuMessage(GSON.toJson(InstructionScreenManager.all(), type)), player);
    }

    public static void handleRequestAssetList(RequestAssetListMessage msg, ServerPlayer player) {
        sendToPlayer(new AssetListMessage(AssetManager.listAssetNames()), player);
    }

    public static void handleRequestAssetImage(RequestAssetImageMessage msg, ServerPlayer player) {
        // A null result covers both a missing file and a rejected name. In both cases the client
        // gets no reply, only a log line here.
        byte[] data = AssetManager.readAsset(msg.assetName());
        if (data != null) {
            sendToPlayer(new AssetImageMessage(msg.assetName(), data), player);
        } else {
            // Nombre inválido o fichero inexistente
            InstructionsPlix.LOGGER.warn("{} pidió el asset '{}' pero no existe (o el nombre no es válido)",
                    player.m_7755_().getString(), msg.assetName());
        }
    }

    /**
     * This is only read inside handler methods, so declaring it after them does not affect static
     * initialization.
     */
    private static final Gson GSON = new Gson();
}
