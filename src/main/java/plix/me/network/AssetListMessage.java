/*
 * Carries the server's list of image names to one client. encode and decode must write and read
 * the collection with matching element codecs in the same order, and handle defers the list to the
 * client code on the game thread.
 */
package plix.me.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: lista de nombres de imagen disponibles en la carpeta del servidor.
 */
public record AssetListMessage(List<String> names) {

    public static void encode(AssetListMessage msg, FriendlyByteBuf buf) {
        buf.m_236828_(msg.names, FriendlyByteBuf::m_130070_);
    }

    public static AssetListMessage decode(FriendlyByteBuf buf) {
        // Rebuilds the names into a new ArrayList in the order the server wrote them.
        return new AssetListMessage(buf.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_));
    }

    public static void handle(AssetListMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> InstructionsClient.handleAssetList(msg));
        ctx.get().setPacketHandled(true);
    }
}
