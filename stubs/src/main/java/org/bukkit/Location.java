// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

public class Location {
	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Bukkit's version also prints world, pitch and yaw.
	 */
	public String toString() {
		return x + ", " + y + ", " + z;
	}
}
