// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;

public interface ProjectileSource {

	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
