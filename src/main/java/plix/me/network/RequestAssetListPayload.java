/*
 * Fabric packet with no fields, so write emits nothing and the buffer constructor reads nothing.
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record RequestAssetListPayload() implements FabricPacket {
	public static final PacketType<RequestAssetListPayload> TYPE = PacketType.create(InstructionsPlix.id("request_asset_list"), RequestAssetListPayload::new);

	/**
	 * The request_asset_list type identifier alone carries the meaning.
	 */
	public RequestAssetListPayload(class_2540 buf) {
		this();
	}

	@Override
	public void write(class_2540 buf) {
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
