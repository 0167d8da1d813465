// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

public enum Material {
	/**
	 * Eight of Bukkit's many materials.
	 */
	AIR, WHEAT, SUGAR, QUARTZ, BROWN_MUSHROOM, SULPHUR, PAPER, SLIME_BALL;

	/** Answers null for a name that is no material. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
