// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType SPEED = new PotionEffectType();
	public static final PotionEffectType SLOW = new PotionEffectType();
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType();
	public static final PotionEffectType HEAL = new PotionEffectType();
	public static final PotionEffectType HARM = new PotionEffectType();
	public static final PotionEffectType JUMP = new PotionEffectType();
	public static final PotionEffectType REGENERATION = new PotionEffectType();
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType();
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType();
	public static final PotionEffectType INVISIBILITY = new PotionEffectType();
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType();
	public static final PotionEffectType WEAKNESS = new PotionEffectType();
	public static final PotionEffectType POISON = new PotionEffectType();
	public static final PotionEffectType LUCK = new PotionEffectType();

	/**
	 * Only these fourteen types exist here, so any other Bukkit type name gives null.
	 */
	public static PotionEffectType getByName(String name) {
		try {
			return (PotionEffectType) PotionEffectType.class.getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
