// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {

	void setShooter(ProjectileSource source);
}
