/*
 * Fabric packet under the stop_screen type identifier with one string field. Write emits that
 * string, and the buffer constructor reads it back.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record StopScreenPayload(String unused) implements FabricPacket {

	public static final PacketType<StopScreenPayload> TYPE = PacketType.create(InstructionsPlix.id("stop_screen"), StopScreenPayload::new);

	public StopScreenPayload(class_2540 buf) {
		this(buf.method_19772());
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(unused);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
