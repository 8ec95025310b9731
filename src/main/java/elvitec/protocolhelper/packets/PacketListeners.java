package elvitec.protocolhelper.packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.StructureModifier;

import elvitec.protocolhelper.main.Main;

/**
 * Turns the marker effect ids that PotionListener sends into real splash effects, and drops the
 * server's own splash effects so that players see only the plug-in's.
 */
public class PacketListeners {

	private Main plugin;

	public void start() {
		plugin = Main.getInstance();
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(plugin, plugin.getAllPackets()) {
			@Override
			public void onPacketSending(PacketEvent event) {
				if (!event.getPacketType().equals(PacketType.Play.Server.WORLD_EVENT)) {
					return;
				}
				StructureModifier<Integer> integers = event.getPacket().getIntegers();
				int effectId = integers.read(0);
				if (effectId == 25565) {
					integers.write(0, 2002);
				} else if (effectId == 25566) {
					integers.write(0, 2007);
				} else if (effectId == 2002 || effectId == 2007) {
					event.setCancelled(true);
				}
			}

			// getAllPackets() holds client packets too; none of them needs handling.
			@Override
			public void onPacketReceiving(PacketEvent event) {
			}
		});
	}

	public void stop() {
		ProtocolLibrary.getProtocolManager().removePacketListeners(plugin);
	}

}
