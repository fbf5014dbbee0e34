/*
 * Fabric packet that carries a screen as a JSON string under the save_screen type identifier. The
 * buffer constructor reads back the single string that write emits.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record SaveScreenPayload(String json) implements FabricPacket {

	public static final PacketType<SaveScreenPayload> TYPE = PacketType.create(InstructionsPlix.id("save_screen"), SaveScreenPayload::new);

	public SaveScreenPayload(class_2540 buf) {
		this(buf.method_19772());
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(json);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
