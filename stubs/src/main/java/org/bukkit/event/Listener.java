// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods the server calls. */
public interface Listener {
}
