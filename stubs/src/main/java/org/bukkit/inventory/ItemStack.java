// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class ItemStack {

	private final Material type;
	private int amount;
	private final List<PotionEffect> effects = new ArrayList<>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Every type, AIR included, gets a PotionMeta over a copy of the effects; Bukkit gives AIR no
	 * meta.
	 */
	public ItemMeta getItemMeta() {
		List<PotionEffect> copy = new ArrayList<>(effects);
		return new PotionMeta() {
			public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
				return copy.add(effect);
			}

			public List<PotionEffect> getCustomEffects() {
				return copy;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		effects.clear();
		effects.addAll(((PotionMeta) meta).getCustomEffects());
		return true;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + "}";
	}
}
