// Stand-in of the Bukkit server for running the plug-in here: it loads one plug-in from its
// plugin.yml, has one player, and takes that player's commands and clicks as typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface implemented by the server software; this class instead loads one
 * plug-in and replays typed lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final Player player;
	private final JavaPlugin plugin;
	private final Map<String, Object> commands;

	/** Loads the plug-in in jar (a jar or a folder of classes) with data under root/plugins/<name>/ and enables it. */
	public Server(File jar, File root, PrintStream out) throws Exception {
		this.out = out;
		this.player = new Player(new World(out), out);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Acts on one typed line; answers false after stop, when the plug-in has been disabled. */
	public boolean dispatch(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = player;
		if (words[0].equals("console") && words.length > 1) {
			sender = message -> out.println("[console] " + message);
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].matches("right|left")) {
			Action action = Action.valueOf(words[0].toUpperCase() + (words.length > 1 ? "_CLICK_BLOCK" : "_CLICK_AIR"));
			pluginManager.callEvent(new PlayerInteractEvent(player, action));
		} else if (words[0].equals("hold")) {
			player.getInventory().heldSlot = Integer.parseInt(words[1]);
		} else if (words[0].equals("give")) {
			Material material = Material.getMaterial(words[1].toUpperCase());
			if (material == null) {
				out.println("Unknown item " + words[1]);
			} else {
				player.getInventory().addItem(new ItemStack(material, words.length > 2 ? Integer.parseInt(words[2]) : 1));
			}
		} else if (words[0].matches("op|deop")) {
			player.op = words[0].equals("op");
		} else if (words[0].equals("inv")) {
			out.println("[inventory] " + player.getInventory() + "; effects " + player.effects.values());
		} else if (words[0].startsWith("/") && commands.containsKey(words[0].substring(1).toLowerCase())) {
			String label = words[0].substring(1);
			if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length))) {
				// Always the bare /label; Bukkit sends the usage message from plugin.yml, which
				// defaults to /<command>.
				sender.sendMessage("/" + label.toLowerCase());
			}
		} else {
			out.println("Unknown command");
		}
		return true;
	}

	/** Starts the server with the plug-in jar given and reads lines from standard input until stop or its end. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File(args[0]), new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.dispatch(line);
			} catch (Exception e) {
				System.out.println("Error: " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		server.dispatch("stop");
	}
}
