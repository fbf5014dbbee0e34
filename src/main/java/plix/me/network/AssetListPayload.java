/*
 * Fabric packet that carries a list of asset names.
 */
package plix.me.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record AssetListPayload(List<String> names) implements FabricPacket {
	public static final PacketType<AssetListPayload> TYPE = PacketType.create(InstructionsPlix.id("asset_list"), AssetListPayload::new);

	public AssetListPayload(class_2540 buf) {
		// Reads a collection of strings into a new ArrayList, one string per element.
		this(buf.<String, List<String>>method_34068(ArrayList::new, class_2540::method_19772));
	}

	@Override
	public void write(class_2540 buf) {
		// Writes each name with the same string codec the buffer constructor reads with, so both
		// sides must change together.
		buf.method_34062(names, class_2540::method_10814);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
