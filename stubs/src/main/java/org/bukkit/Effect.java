// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

public enum Effect {
	SMOKE, ENDER_SIGNAL, POTION_BREAK
}
