// Stand-in for Fabric API's PacketSender: sends a packet back over the connection it came from.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {

    void sendPacket(FabricPacket packet);
}
