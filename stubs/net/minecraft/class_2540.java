// Stand-in for Minecraft's PacketByteBuf (class_2540): a Netty ByteBuf with Minecraft's VarInt-prefixed
// strings (at most 32767 characters unless a call says otherwise), byte arrays and collections.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * Minecraft's PacketByteBuf extends ByteBuf itself, whereas this stub wraps a ByteBuf in the
 * public field buf.
 */
public class class_2540 {

    public final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt demasiado largo");
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public String method_19772() {
        return method_10800(32767);
    }

    public String method_10800(int maxLength) {
        String string = new String(method_10803(maxLength * 3), StandardCharsets.UTF_8);
        if (string.length() > maxLength) {
            throw new IllegalStateException("String with length " + string.length() + " is longer than allowed " + maxLength);
        }
        return string;
    }

    public class_2540 method_10814(String string) {
        return method_10788(string, 32767);
    }

    /**
     * This stub checks only the character count; Minecraft's method also rejects strings whose
     * UTF-8 bytes exceed three times maxLength.
     */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        return method_10813(string.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] method_10803(int maxSize) {
        int size = readVarInt();
        if (size > maxSize) {
            throw new IllegalStateException("ByteArray with size " + size + " is bigger than allowed " + maxSize);
        }
        byte[] bytes = new byte[size];
        buf.readBytes(bytes);
        return bytes;
    }

    public class_2540 method_10813(byte[] array) {
        writeVarInt(array.length);
        buf.writeBytes(array);
        return this;
    }

    public <T, C extends Collection<T>> C method_34068(IntFunction<C> factory, class_7461<T> reader) {
        int size = readVarInt();
        C collection = factory.apply(size);
        for (int i = 0; i < size; i++) {
            collection.add(reader.apply(this));
        }
        return collection;
    }

    public <T> void method_34062(Collection<T> collection, class_7462<T> writer) {
        writeVarInt(collection.size());
        for (T element : collection) {
            writer.accept(this, element);
        }
    }

    public interface class_7461<T> extends Function<class_2540, T> {
    }

    public interface class_7462<T> extends BiConsumer<class_2540, T> {
    }
}
