package plix.me.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: abre el menú de configuración en el cliente con todas las pantallas.
 * allScreensJson es un Map<String, InstructionScreenData> serializado con GSON.
 */
public record OpenMenuMessage(String allScreensJson) {

    /** Límite del JSON: el tamaño que puede alcanzar un paquete servidor → cliente. */
    public static final int MAX_JSON_LENGTH = 1024 * 1024;

    public static void encode(OpenMenuMessage msg, FriendlyByteBuf buf) {
        // Encode and decode share MAX_JSON_LENGTH (1024 * 1024 = 1,048,576). SaveAckMessage reuses
        // it, so changing it changes both packets.
        buf.m_130072_(msg.allScreensJson, MAX_JSON_LENGTH);
    }

    public static OpenMenuMessage decode(FriendlyByteBuf buf) {
        return new OpenMenuMessage(buf.m_130136_(MAX_JSON_LENGTH));
    }

    public static void handle(OpenMenuMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // Parsing the JSON and opening the screen both happen later, on the game thread.
        ctx.get().enqueueWork(() -> InstructionsClient.handleOpenMenu(msg));
        ctx.get().setPacketHandled(true);
    }
}
