// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {

	public static ProtocolManager getProtocolManager() {
		// Casts the Bukkit server; real ProtocolLib keeps its own manager.
		return (ProtocolManager) Bukkit.getServer();
	}
}
