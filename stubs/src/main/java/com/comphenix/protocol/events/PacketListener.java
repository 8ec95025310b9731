// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

/**
 * ProtocolLib's own listener also declares onPacketReceiving and getReceivingWhitelist, which this
 * stub lacks.
 */
public interface PacketListener {

	void onPacketSending(PacketEvent event);

	ListeningWhitelist getSendingWhitelist();

	Plugin getPlugin();
}
