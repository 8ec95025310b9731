// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * No already-scheduled check; Bukkit throws on a second schedule.
	 */
	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return plugin.getServer().getScheduler().runTaskLater(plugin, this, delay);
	}
}
