package plix.me.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: inicia la campaña y abre la capa de instrucciones en el cliente.
 * El JSON trae UNA pantalla (o sus traducciones, que el cliente filtra por idioma).
 */
public record StartScreenMessage(String json) {

    public static void encode(StartScreenMessage msg, FriendlyByteBuf buf) {
        // Encode and decode both use the form without a length argument and must stay paired. The
        // JSON holds the screen and all its translations.
        buf.m_130070_(msg.json);
    }

    public static StartScreenMessage decode(FriendlyByteBuf buf) {
        return new StartScreenMessage(buf.m_130277_());
    }

    public static void handle(StartScreenMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> InstructionsClient.handleStartScreen(msg));
        ctx.get().setPacketHandled(true);
    }
}
