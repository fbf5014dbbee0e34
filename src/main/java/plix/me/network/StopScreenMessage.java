/*
 * Tells a client to end the campaign. handle ignores the message and calls the client stop handler
 * on the game thread.
 */
package plix.me.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import plix.me.client.InstructionsClient;

/**
 * S → C: termina la campaña. El campo que lleva no se usa.
 */
public record StopScreenMessage(String unused) {

    public static void encode(StopScreenMessage msg, FriendlyByteBuf buf) {
        // The carried string is still written so that it matches what decode reads.
        buf.m_130070_(msg.unused);
    }

    public static StopScreenMessage decode(FriendlyByteBuf buf) {
        return new StopScreenMessage(buf.m_130277_());
    }

    public static void handle(StopScreenMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> InstructionsClient.handleStopScreen());
        ctx.get().setPacketHandled(true);
    }
}
