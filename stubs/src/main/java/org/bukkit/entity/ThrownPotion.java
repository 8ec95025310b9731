// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public interface ThrownPotion extends Projectile {

	Collection<PotionEffect> getEffects();

	void setItem(ItemStack item);
}
