// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit's enum also has PHYSICAL.
	 */
	LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
