/*
 * Wraps an existing WORLD_EVENT packet and writes its fields by position: the effect id and its
 * data are the first and second integers, the relative-volume flag is the first boolean, and the
 * block position is the first position.
 */
package elvitec.protocolhelper.wrapperpacket;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

/**
 * WORLD_EVENT packet: an effect id with its data at a block position.
 */
public class WrapperPlayServerWorldEvent extends AbstractPacket {

	/**
	 * The container is kept as given, so each setter changes the caller's packet, and sendPacket
	 * from AbstractPacket delivers it.
	 */
	public WrapperPlayServerWorldEvent(PacketContainer packet) {
		super(packet);
	}

	public void setEffectId(int value) {
		handle.getIntegers().write(0, value);
	}

	public void setData(int value) {
		handle.getIntegers().write(1, value);
	}

	public void setDisableRelativeVolume(boolean value) {
		handle.getBooleans().write(0, value);
	}

	public void setLocation(BlockPosition value) {
		handle.getBlockPositionModifier().write(0, value);
	}

}
