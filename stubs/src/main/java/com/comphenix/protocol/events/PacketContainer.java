// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.events;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

public class PacketContainer {

	private final PacketType type;
	/**
	 * Fields are kept per kind and index and made on first access; ProtocolLib reads the packet's
	 * real fields.
	 */
	private final Map<String, StructureModifier<?>> fields = new TreeMap<>();

	public PacketContainer(PacketType type) {
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	private <T> StructureModifier<T> fields(String kind) {
		return (StructureModifier<T>) fields.computeIfAbsent(kind, k -> new StructureModifier<>());
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<Integer> getIntegers() {
		return fields("integers");
	}

	public StructureModifier<Double> getDoubles() {
		return fields("doubles");
	}

	public StructureModifier<UUID> getUUIDs() {
		return fields("uuids");
	}

	public StructureModifier<Boolean> getBooleans() {
		return fields("booleans");
	}

	public StructureModifier<BlockPosition> getBlockPositionModifier() {
		return fields("positions");
	}

	@Override
	public String toString() {
		return type + " " + fields;
	}
}
