// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol;

import java.util.Arrays;

public class PacketType {

	public static class Play {

		public static class Server {

			public static final PacketType WORLD_EVENT = new PacketType("WORLD_EVENT");
			public static final PacketType SPAWN_ENTITY = new PacketType("SPAWN_ENTITY");
		}
	}

	private final String name;

	private PacketType(String name) {
		this.name = name;
	}

	/**
	 * Lists only these two types; ProtocolLib's values() lists every type.
	 */
	public static Iterable<PacketType> values() {
		return Arrays.asList(Play.Server.WORLD_EVENT, Play.Server.SPAWN_ENTITY);
	}

	public boolean isSupported() {
		return true;
	}

	@Override
	public String toString() {
		return name;
	}
}
