// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.event.entity;

import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

public class PotionSplashEvent extends Event {

	private final ThrownPotion potion;

	/**
	 * Ignores affectedEntities; Bukkit's event keeps them for getAffectedEntities.
	 */
	public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> affectedEntities) {
		this.potion = potion;
	}

	public ThrownPotion getEntity() {
		return potion;
	}

	public ThrownPotion getPotion() {
		return potion;
	}
}
