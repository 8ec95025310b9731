// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.inventory;

public interface PlayerInventory {

	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);
}
