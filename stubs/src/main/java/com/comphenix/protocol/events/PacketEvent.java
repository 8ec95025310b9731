// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PacketEvent implements Cancellable {

	private final PacketContainer packet;
	private boolean cancelled;

	private PacketEvent(PacketContainer packet) {
		this.packet = packet;
	}

	/**
	 * Ignores source and recipient; ProtocolLib's event keeps the receiving player.
	 */
	public static PacketEvent fromServer(Object source, PacketContainer packet, Player recipient) {
		return new PacketEvent(packet);
	}

	public PacketContainer getPacket() {
		return packet;
	}

	public PacketType getPacketType() {
		return packet.getType();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
