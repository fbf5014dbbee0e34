// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers by channel; a packet sent to a player
// is written to bytes and read back by the receiver its client registered.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {

    private static final Map<class_2960, Receiver<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends FabricPacket> boolean registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.getId(), new Receiver<>(type, handler)) == null;
    }

    public static void send(class_3222 player, FabricPacket packet) {
        class_2540 buf = PacketType.write(packet, "→ " + player.method_5477().getString());
        if (player.client != null) ClientPlayNetworking.receive(player.client, packet.getType().getId(), buf);
    }

    /** A packet from the player's client arrives at the server. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        Receiver<?> receiver = RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(player, buf);
    }

    private record Receiver<T extends FabricPacket>(PacketType<T> type, PlayPacketHandler<T> handler) {
        void receive(class_3222 player, class_2540 buf) {
            handler.receive(type.read(buf), player, packet -> send(player, packet));
        }
    }

    @FunctionalInterface
    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_3222 player, PacketSender responseSender);
    }
}
