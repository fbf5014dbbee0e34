package plix.me.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: envía los bytes PNG de un recurso a un cliente concreto.
 */
public record AssetImageMessage(String assetName, byte[] data) {

    /** Límite de seguridad: 8 MB por imagen. */
    private static final int MAX_IMAGE_BYTES = 8 * 1024 * 1024;

    public static void encode(AssetImageMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.assetName);
        buf.m_130087_(msg.data);
    }

    public static AssetImageMessage decode(FriendlyByteBuf buf) {
        // Decoding fails for arrays over MAX_IMAGE_BYTES (8 * 1024 * 1024 = 8,388,608 bytes).
        // Encode applies no limit, so the bound only acts on the receiving side.
        return new AssetImageMessage(buf.m_130277_(), buf.m_130101_(MAX_IMAGE_BYTES));
    }

    public static void handle(AssetImageMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // Work is deferred to the game thread, and the packet is marked handled straight away.
        ctx.get().enqueueWork(() -> InstructionsClient.handleAssetImage(msg));
        ctx.get().setPacketHandled(true);
    }
}
