// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** The one player of the stand-in server; what it sees and hears is printed, a line each. */
public class Player implements CommandSender {
	private final PrintStream out;
	private final World world;
	private final Location location = new Location(0.5, 64, 0.5);
	private final PlayerInventory inventory = new PlayerInventory();
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(
			PotionEffectType.class);
	public boolean op = true;

	public Player(World world, PrintStream out) {
		this.world = world;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[chat] " + message);
	}

	/** An op has every permission; others have none, the default for undeclared permissions. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	/**
	 * Prints the hand; Bukkit resends the whole inventory to the client.
	 */
	public void updateInventory() {
		out.println("[hand] " + getItemInHand());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	/** Unless forced, an active effect of the type stays; one of duration 0 ends it at once. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) {
			return false;
		}
		if (effect.getDuration() > 0) {
			effects.put(effect.getType(), effect);
			out.println("[potion] " + effect);
		} else if (effects.remove(effect.getType()) != null) {
			out.println("[potion] " + effect.getType() + " ended");
		}
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[sound] " + sound + " volume " + volume + " pitch " + pitch + " at " + location);
	}

	public Location getLocation() {
		// Always the same fixed object; Bukkit answers a new Location on each call.
		return location;
	}

	public World getWorld() {
		return world;
	}
}
