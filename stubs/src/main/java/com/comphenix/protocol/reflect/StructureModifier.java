// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.reflect;

import java.util.Map;
import java.util.TreeMap;

public class StructureModifier<T> {

	private final Map<Integer, T> fields = new TreeMap<>();

	/**
	 * An unwritten index gives null, where ProtocolLib throws.
	 */
	public T read(int fieldIndex) {
		return fields.get(fieldIndex);
	}

	public StructureModifier<T> write(int fieldIndex, T value) {
		fields.put(fieldIndex, value);
		return this;
	}

	@Override
	public String toString() {
		return fields.toString();
	}
}
