/*
 * Fabric packet that carries the JSON for all screens as one string.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record OpenMenuPayload(String allScreensJson) implements FabricPacket {
	// Upper bound for the screens JSON, the size a server-to-client payload may reach.
	public static final int MAX_JSON_LENGTH = 1024 * 1024;

	public static final PacketType<OpenMenuPayload> TYPE = PacketType.create(InstructionsPlix.id("open_menu"), OpenMenuPayload::new);

	public OpenMenuPayload(class_2540 buf) {
		// Reading rejects strings over MAX_JSON_LENGTH, 1024 × 1024 = 1,048,576. SaveAckPayload
		// reads and writes its JSON with the same limit.
		this(buf.method_10800(MAX_JSON_LENGTH));
	}

	@Override
	public void write(class_2540 buf) {
		// Writing uses the same cap as reading, so any string the writer accepts is also within
		// the reader's limit.
		buf.method_10788(allScreensJson, MAX_JSON_LENGTH);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
