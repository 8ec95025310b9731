// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.events;

import java.util.HashSet;
import java.util.Set;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {

	protected Plugin plugin;
	private final ListeningWhitelist sendingWhitelist;

	public PacketAdapter(Plugin plugin, Iterable<? extends PacketType> types) {
		this.plugin = plugin;
		Set<PacketType> set = new HashSet<>();
		types.forEach(set::add);
		// All types go to sending; ProtocolLib puts client types in receiving.
		sendingWhitelist = new ListeningWhitelist(set);
	}

	public void onPacketSending(PacketEvent event) {
	}

	public ListeningWhitelist getSendingWhitelist() {
		return sendingWhitelist;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
