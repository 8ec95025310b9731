// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	/**
	 * Duration and amplifier are dropped.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
