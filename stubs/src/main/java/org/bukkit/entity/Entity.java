// Bukkit API stand-in (Spigot 1.12.2).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

	Location getLocation();

	World getWorld();

	Vector getVelocity();

	void setVelocity(Vector velocity);

	int getEntityId();

	UUID getUniqueId();

	EntityType getType();
}
