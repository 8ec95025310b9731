/*
 * Plugin entry point: on enable it stores the static instance, starts the packet listeners and
 * creates the potion listener; on disable it stops the packet listeners and clears both
 * references.
 */
package elvitec.protocolhelper.main;

import com.comphenix.protocol.PacketType;

import elvitec.protocolhelper.listeners.PotionListener;
import elvitec.protocolhelper.packets.PacketListeners;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private PacketListeners packetListeners;

	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Must come before new PotionListener(), whose constructor reads getInstance().
		Main.instance = this;

		packetListeners = new PacketListeners();
		packetListeners.start();

		new PotionListener();

	}

	@Override
	public void onDisable() {
		packetListeners.stop();
		packetListeners = null;

		Main.instance = null;
	}

	/**
	 * Returns every packet type whose isSupported() is true, in iteration order.
	 */
	public List<PacketType> getAllPackets() {
		return StreamSupport.stream(PacketType.values().spliterator(), false).filter(type -> type.isSupported())
				.collect(Collectors.toList());
	}

}
