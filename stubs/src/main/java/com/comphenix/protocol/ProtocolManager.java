// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public interface ProtocolManager {

	int getProtocolVersion(Player player);

	void sendServerPacket(Player receiver, PacketContainer packet);

	void addPacketListener(PacketListener listener);

	void removePacketListeners(Plugin plugin);
}
