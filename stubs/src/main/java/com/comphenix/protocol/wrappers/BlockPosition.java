// ProtocolLib 5.4.0 stand-in.
package com.comphenix.protocol.wrappers;

import org.bukkit.util.Vector;

public class BlockPosition {

	private final int x;
	private final int y;
	private final int z;

	public BlockPosition(Vector vector) {
		x = (int) Math.floor(vector.getX());
		y = (int) Math.floor(vector.getY());
		z = (int) Math.floor(vector.getZ());
	}

	@Override
	public String toString() {
		// Prints "(x, y, z)", while ProtocolLib's BlockPosition prints "BlockPosition [x=.., y=..,
		// z=..]".
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
