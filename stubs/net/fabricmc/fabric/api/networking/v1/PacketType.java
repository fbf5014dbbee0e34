// Stand-in for Fabric API's PacketType: a channel id and the reader that rebuilds its packet from bytes.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class PacketType<T extends FabricPacket> {

    private final class_2960 id;
    private final Function<class_2540, T> reader;

    private PacketType(class_2960 id, Function<class_2540, T> reader) {
        this.id = id;
        this.reader = reader;
    }

    public static <P extends FabricPacket> PacketType<P> create(class_2960 id, Function<class_2540, P> reader) {
        return new PacketType<>(id, reader);
    }

    public class_2960 getId() {
        return id;
    }

    public T read(class_2540 buf) {
        return reader.apply(buf);
    }

    /** The bytes that cross the connection for a packet, and a line for the console. */
    public static class_2540 write(FabricPacket packet, String route) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.write(buf);
        // Fabric API's PacketType has no write method. This one logs every packet.
        System.out.println("[paquete " + route + "] " + packet.getType().getId() + " (" + buf.buf.readableBytes() + " bytes)");
        return buf;
    }
}
