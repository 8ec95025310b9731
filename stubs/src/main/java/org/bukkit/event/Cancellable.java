// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
