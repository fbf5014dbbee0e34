// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers by channel; a packet the client sends
// is written to bytes and read back by the server's receiver, with the sending player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientPlayNetworking {

    private static final Map<class_2960, Receiver<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends FabricPacket> boolean registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.getId(), new Receiver<>(type, handler)) == null;
    }

    public static void send(FabricPacket packet) {
        class_746 player = class_310.method_1551().player;
        class_2540 buf = PacketType.write(packet, "← " + player.serverPlayer.method_5477().getString());
        ServerPlayNetworking.receive(player.serverPlayer, packet.getType().getId(), buf);
    }

    /** A packet from the server arrives at the player's client. */
    public static void receive(class_746 player, class_2960 channel, class_2540 buf) {
        Receiver<?> receiver = RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(player, buf);
    }

    private record Receiver<T extends FabricPacket>(PacketType<T> type, PlayPacketHandler<T> handler) {
        void receive(class_746 player, class_2540 buf) {
            handler.receive(type.read(buf), player, packet -> send(packet));
        }
    }

    @FunctionalInterface
    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_746 player, PacketSender responseSender);
    }
}
