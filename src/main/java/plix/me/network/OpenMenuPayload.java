package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record OpenMenuPayload(String allScreensJson) implements FabricPacket {

	public static final PacketType<OpenMenuPayload> TYPE = PacketType.create(InstructionsPlix.id("open_menu"), OpenMenuPayload::new);

	public OpenMenuPayload(class_2540 buf) {
		this(buf.method_19772());
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(allScreensJson);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
