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

    public static void encode(OpenMenuMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.allScreensJson);
    }

    public static OpenMenuMessage decode(FriendlyByteBuf buf) {
        return new OpenMenuMessage(buf.m_130277_());
    }

    public static void handle(OpenMenuMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> InstructionsClient.handleOpenMenu(msg));
        ctx.get().setPacketHandled(true);
    }
}
