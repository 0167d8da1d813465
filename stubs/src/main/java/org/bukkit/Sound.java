// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

public enum Sound {
	FIZZ, ENDERMAN_SCREAM, FIRE, WATER, ANVIL_LAND, STEP_SNOW
}
