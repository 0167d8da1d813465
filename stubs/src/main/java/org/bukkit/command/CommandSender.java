// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
