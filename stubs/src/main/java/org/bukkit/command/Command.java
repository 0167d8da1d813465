// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
