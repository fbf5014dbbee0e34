/*
 * Fabric packet that carries a screen id together with the JSON for all screens.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record SaveAckPayload(String id, String allScreensJson) implements FabricPacket {
	public static final PacketType<SaveAckPayload> TYPE = PacketType.create(InstructionsPlix.id("save_ack"), SaveAckPayload::new);

	public SaveAckPayload(class_2540 buf) {
		// Reads the id first, then the JSON capped at OpenMenuPayload.MAX_JSON_LENGTH (1,048,576),
		// the same order and limit that write uses.
		this(buf.method_19772(), buf.method_10800(OpenMenuPayload.MAX_JSON_LENGTH));
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(id);
		buf.method_10788(allScreensJson, OpenMenuPayload.MAX_JSON_LENGTH);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
