// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity {

	PlayerInventory getInventory();

	GameMode getGameMode();
}
