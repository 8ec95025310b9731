package elvitec.protocolhelper.wrapperpacket;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * SPAWN_ENTITY packet for an object such as a thrown potion (field layout of 1.9-1.13 servers).
 */
public class WrapperPlayServerSpawnEntity extends AbstractPacket {

	public WrapperPlayServerSpawnEntity(Entity entity, int type, int objectData) {
		super(new PacketContainer(PacketType.Play.Server.SPAWN_ENTITY));
		Location location = entity.getLocation();
		Vector velocity = entity.getVelocity();
		handle.getUUIDs().write(0, entity.getUniqueId());
		handle.getDoubles().write(0, location.getX()).write(1, location.getY()).write(2, location.getZ());
		// Velocity goes out in the protocol's unit, 1/8000 of a block per tick.
		handle.getIntegers().write(0, entity.getEntityId())
				.write(1, (int) (velocity.getX() * 8000))
				.write(2, (int) (velocity.getY() * 8000))
				.write(3, (int) (velocity.getZ() * 8000))
				.write(6, type);
		setObjectData(objectData);
	}

	public void setObjectData(int value) {
		handle.getIntegers().write(7, value);
	}

}
