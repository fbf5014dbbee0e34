/*
 * Server-side entry point that loads the stored screens, registers the inst command and wires the
 * network receivers that let clients save or delete screens and fetch image assets. Save and
 * delete requests go to InstructionScreenManager and answer the sender with the full screen map as
 * JSON. Asset requests go to AssetManager and answer with a name list or the image bytes.
 */
package plix.me;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import plix.me.command.InstCommand;
import plix.me.data.InstructionScreenData;
import plix.me.network.AssetImagePayload;
import plix.me.network.AssetListPayload;
import plix.me.network.DeleteScreenPayload;
import plix.me.network.OpenMenuPayload;
import plix.me.network.RequestAssetImagePayload;
import plix.me.network.RequestAssetListPayload;
import plix.me.network.SaveAckPayload;
import plix.me.network.SaveScreenPayload;

public class InstructionsPlix implements ModInitializer {

    public static final String MOD_ID = "instructions-plix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final Gson GSON = new Gson();

    @Override
    public void onInitialize() {
        LOGGER.info("Cargando InstructionsPlix");
        // Screens are in memory before any receiver below is registered, so save and delete
        // requests work on the loaded map.
        InstructionScreenManager.load();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                InstCommand.register(dispatcher));

        ServerPlayNetworking.registerGlobalReceiver(SaveScreenPayload.TYPE, (payload, player, responseSender) -> {
            // Requests from players for whom method_5687(2) is false are dropped without any
            // reply.
            if (!player.method_5687(2)) return;
            // The client's JSON becomes a new object: with no id it is stored as a new screen, and
            // with an existing id it replaces that screen.
            InstructionScreenData data = GSON.fromJson(payload.json(), InstructionScreenData.class);
            InstructionScreenData saved = InstructionScreenManager.saveScreen(data);

            Type mapType = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
            // The reply carries the id the server kept plus every screen, so the client learns an
            // assigned id and can refresh its copy in one packet.
            String allJson = GSON.toJson(InstructionScreenManager.all(), mapType);
            ServerPlayNetworking.send(player, new SaveAckPayload(saved.id, allJson));
        });

        ServerPlayNetworking.registerGlobalReceiver(DeleteScreenPayload.TYPE, (payload, player, responseSender) -> {
            if (!player.method_5687(2)) return;
            // The boolean result is ignored, so the sender gets the current map back as an
            // OpenMenuPayload whether or not anything was removed.
            InstructionScreenManager.deleteScreen(payload.id());

            Type mapType = new TypeToken<Map<String, InstructionScreenData>>() {}.getType();
            String allJson = GSON.toJson(InstructionScreenManager.all(), mapType);
            ServerPlayNetworking.send(player, new OpenMenuPayload(allJson));
        });

        ServerPlayNetworking.registerGlobalReceiver(RequestAssetListPayload.TYPE, (payload, player, responseSender) ->
                ServerPlayNetworking.send(player, new AssetListPayload(AssetManager.listAssetNames())));

        ServerPlayNetworking.registerGlobalReceiver(RequestAssetImagePayload.TYPE, (payload, player, responseSender) -> {
            // A missing or rejected name gives null, and then no packet goes back, only the
            // warning below.
            byte[] data = AssetManager.readAsset(payload.assetName());
            if (data != null) {
                ServerPlayNetworking.send(player, new AssetImagePayload(payload.assetName(), data));
            } else {
                LOGGER.warn("{} pidió el asset '{}' pero no existe (o el nombre no es válido)",
                        player.method_5477().getString(), payload.assetName());
            }
        });
    }

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
