/*
 * Fabric packet that carries a named image as raw bytes. The buffer constructor reads the name and
 * then the bytes, capped at MAX_IMAGE_BYTES (8 × 1024 × 1024 = 8,388,608).
 */
package plix.me.network;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

import plix.me.InstructionsPlix;

public record AssetImagePayload(String assetName, byte[] data) implements FabricPacket {
	// Upper bound for the image bytes accepted when reading this packet.
	private static final int MAX_IMAGE_BYTES = 8 * 1024 * 1024;

	public static final PacketType<AssetImagePayload> TYPE = PacketType.create(InstructionsPlix.id("asset_image"), AssetImagePayload::new);

	public AssetImagePayload(class_2540 buf) {
		this(buf.method_19772(), buf.method_10803(MAX_IMAGE_BYTES));
	}

	/**
	 * Writes fields in the order the buffer constructor reads them; swapping the two would corrupt
	 * decoding.
	 */
	public void write(class_2540 buf) {
		buf.method_10814(assetName);
		buf.method_10813(data);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
