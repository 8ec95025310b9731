package elvitec.protocolhelper.wrapperpacket;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

/**
 * Holds a packet and sends it to one player through ProtocolLib.
 */
public abstract class AbstractPacket {

	protected final PacketContainer handle;

	protected AbstractPacket(PacketContainer handle) {
		this.handle = handle;
	}

	public void sendPacket(Player receiver) {
		ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, handle);
	}

}
