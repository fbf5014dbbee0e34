/*
 * Client-side cache that turns server-sent image bytes into registered textures and keeps the
 * server's list of asset names. getOrRequest sends at most one image request per name and returns
 * null until handleImage has decoded the reply and stored its id and size. handleList replaces the
 * name list and runs the callback set by setOnListUpdated. The receivers in InstructionsPlixClient
 * call both handlers through client.execute.
 */
package plix.me.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import plix.me.InstructionsPlix;
import plix.me.network.RequestAssetImagePayload;
import plix.me.network.RequestAssetListPayload;

@Environment(EnvType.CLIENT)
public final class AssetTextureCache {

    @Environment(EnvType.CLIENT)
    public record AssetTexture(class_2960 id, int width, int height) {}

    private static final Map<String, AssetTexture> TEXTURES = new HashMap<>();
    /**
     * Names already requested; entries are never removed, so a name is asked for once even if its
     * reply fails to decode.
     */
    private static final Set<String> REQUESTED = new HashSet<>();
    private static List<String> availableNames = new ArrayList<>();

    /**
     * A single listener: each setOnListUpdated call replaces the previous one, and null turns it
     * off.
     */
    private static Runnable onListUpdated;

    private AssetTextureCache() {}

    public static List<String> getAvailableNames() {
        return availableNames;
    }

    public static void setOnListUpdated(Runnable callback) {
        onListUpdated = callback;
    }

    /** Pide al servidor la lista de imágenes disponibles. */
    public static void requestList() {
        ClientPlayNetworking.send(new RequestAssetListPayload());
    }

    public static void handleList(List<String> names) {
        availableNames = names;
        if (onListUpdated != null) onListUpdated.run();
    }

    /**
     * Devuelve la textura si ya está cargada; si no, la pide al servidor y
     * devuelve {@code null} (la imagen aparecerá más adelante, cuando llegue).
     */
    public static AssetTexture getOrRequest(String assetName) {
        if (assetName == null) return null;

        AssetTexture cached = TEXTURES.get(assetName);
        if (cached != null) return cached;

        // Set.add returns false for a name already pending, so repeated calls for the same asset
        // send just one request.
        if (REQUESTED.add(assetName)) {
            ClientPlayNetworking.send(new RequestAssetImagePayload(assetName));
        }
        return null;
    }

    public static void handleImage(String assetName, byte[] data) {
        try {
            class_1011 image;
            try (InputStream stream = new ByteArrayInputStream(data)) {
                image = class_1011.method_4309(stream);
            }

            class_1043 texture = new class_1043(image);
            // sanitize lowercases and turns each character outside a-z, 0-9, '_', '.', '/', '-'
            // into '_', e.g. "Mapa Final.PNG" becomes "asset_mapa_final.png"; names that sanitize
            // alike share one id.
            class_2960 id = InstructionsPlix.id("asset_" + sanitize(assetName));
            class_310.method_1551().method_1531().method_4616(id, texture);

            TEXTURES.put(assetName, new AssetTexture(id, image.method_4307(), image.method_4323()));
        } catch (IOException e) {
            InstructionsPlix.LOGGER.error("No se pudo decodificar el asset '" + assetName + "'", e);
        }
    }

    private static String sanitize(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_./-]", "_");
    }
}
