// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

import java.io.PrintStream;

/** The one world of the stand-in server; it prints the effects played in it. */
public class World {
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	/**
	 * Prints only; Bukkit shows the effect to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		out.println("[effect] " + effect + " data " + data + " at " + location);
	}
}
