// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.events;

import java.util.Set;

import com.comphenix.protocol.PacketType;

public class ListeningWhitelist {

	private final Set<PacketType> types;

	ListeningWhitelist(Set<PacketType> types) {
		this.types = types;
	}

	public Set<PacketType> getTypes() {
		return types;
	}
}
