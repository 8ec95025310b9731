// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit;

public enum Material {
	AIR, SPLASH_POTION
}
