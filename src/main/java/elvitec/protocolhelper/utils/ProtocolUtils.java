package elvitec.protocolhelper.utils;

import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.entity.Player;

public class ProtocolUtils {

	/**
	 * Returns the protocol number that the player's client connected with.
	 */
	public static int getProtocol(Player player) {
		return ProtocolLibrary.getProtocolManager().getProtocolVersion(player);
	}

}
