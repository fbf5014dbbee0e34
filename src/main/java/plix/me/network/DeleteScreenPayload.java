/*
 * Fabric packet that carries one screen id under the delete_screen type identifier. The id is
 * written and read back as a single string, so encoding and decoding stay symmetric.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record DeleteScreenPayload(String id) implements FabricPacket {

	public static final PacketType<DeleteScreenPayload> TYPE = PacketType.create(InstructionsPlix.id("delete_screen"), DeleteScreenPayload::new);

	public DeleteScreenPayload(class_2540 buf) {
		this(buf.method_19772());
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(id);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
