/*
 * Fabric packet that names one image asset. Its single string field matches the assetName field of
 * AssetImagePayload, and it is written and read back as one string.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record RequestAssetImagePayload(String assetName) implements FabricPacket {
	public static final PacketType<RequestAssetImagePayload> TYPE = PacketType.create(InstructionsPlix.id("request_asset_image"), RequestAssetImagePayload::new);

	public RequestAssetImagePayload(class_2540 buf) {
		this(buf.method_19772());
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_10814(assetName);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
