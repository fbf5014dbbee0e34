package plix.me.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: confirma que una pantalla se guardó con éxito.
 * El menú abierto recibe el id guardado y allScreensJson (Map completo).
 */
public record SaveAckMessage(String id, String allScreensJson) {

    public static void encode(SaveAckMessage msg, FriendlyByteBuf buf) {
        // The order must match decode: id first, then the map JSON bounded by
        // OpenMenuMessage.MAX_JSON_LENGTH.
        buf.m_130070_(msg.id);
        buf.m_130072_(msg.allScreensJson, OpenMenuMessage.MAX_JSON_LENGTH);
    }

    public static SaveAckMessage decode(FriendlyByteBuf buf) {
        return new SaveAckMessage(buf.m_130277_(), buf.m_130136_(OpenMenuMessage.MAX_JSON_LENGTH));
    }

    public static void handle(SaveAckMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The ack only has an effect if a menu was opened earlier on this client.
        ctx.get().enqueueWork(() -> InstructionsClient.handleSaveAck(msg));
        ctx.get().setPacketHandled(true);
    }
}
