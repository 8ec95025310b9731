// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
