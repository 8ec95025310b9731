// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.block;

public interface Block {
}
