// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	Server getServer();
}
