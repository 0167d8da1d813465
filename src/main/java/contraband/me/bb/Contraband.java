/*
 * Turns configurable held items into consumables for a Bukkit server: right-clicking one with the
 * matching permission sends a chat message, applies potion effects, plays sounds or particles and
 * removes one item from the hand. Each item's material is resolved from config on every use
 * through the small resolver methods, so a config reload changes which items count at once. The
 * interact handler is registered with the server when the plugin is enabled, and the command
 * handler gives the consumables, shows plugin info or reloads the config. All effect durations,
 * amplifiers and messages come from config keys, except a few fixed values.
 */
package contraband.me.bb;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as both the plugin main class and its own event listener, which is why onEnable passes this
 * twice to registerEvents.
 */
public class Contraband extends JavaPlugin implements Listener {

	public Contraband() {
		// Instance field initializers run before the constructor body, so logger is already set
		// when this line runs.
		logger.info("[DrugLife] has been enabled!");
	}

	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Order matters: the listener must be registered for onInteract to receive any event, and the
	 * config defaults are set up before the first lookup.
	 */
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		// copyDefaults makes keys missing from the server's config.yml fall back to the bundled
		// defaults; saveDefaultConfig writes the bundled file only if none exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
	}

	public void onDisable() {
		logger.info("[DrugLife] has been disabled!");
	}

	/**
	 * Each resolver method below follows this pattern: read a config string, upper-case it and
	 * look it up as a Material name, falling back to a fixed material when the name is unknown.
	 */
	public Material weed() {
		Material w = Material.getMaterial(getConfig().getString("Weed")
				.toUpperCase());
		Material matc;
		// Example: "Weed: cactus" becomes "CACTUS" and resolves to Material.CACTUS, while a name
		// with no matching constant gives null and so WHEAT.
		if (w == null) {
			matc = Material.WHEAT;
		} else {
			matc = w;
		}
		return matc;
	}

	/**
	 * Falls back to SUGAR; the result is compared with the held item's type by the interact
	 * handler and used by the Drugs command.
	 */
	public Material coke() {
		Material c = Material.getMaterial(getConfig().getString("Cocaine")
				.toUpperCase());
		Material matc;
		if (c == null) {
			matc = Material.SUGAR;
		} else {
			matc = c;
		}
		return matc;

	}

	/**
	 * Falls back to QUARTZ when the "Meth" value names no material.
	 */
	public Material meth() {
		Material m = Material.getMaterial(getConfig().getString("Meth")
				.toUpperCase());
		Material matm;
		if (m == null) {
			matm = Material.QUARTZ;
		} else {
			matm = m;
		}

		return matm;

	}

	/**
	 * Falls back to BROWN_MUSHROOM when the "Shrooms" value names no material.
	 */
	public Material shroom() {
		Material s = Material.getMaterial(getConfig().getString("Shrooms")
				.toUpperCase());
		Material mats;
		if (s == null) {
			mats = Material.BROWN_MUSHROOM;
		} else {
			mats = s;
		}

		return mats;

	}

	/**
	 * Config keys are case sensitive, so this reads "Brownbrown" exactly and falls back to
	 * SULPHUR.
	 */
	public Material brown() {
		Material b = Material.getMaterial(getConfig().getString("Brownbrown")
				.toUpperCase());
		Material matb;
		if (b == null) {
			matb = Material.SULPHUR;
		} else {
			matb = b;
		}

		return matb;

	}

	/**
	 * Falls back to PAPER; the bandage is used through the interact handler but is not handed out
	 * by the Drugs command.
	 */
	public Material bandage() {
		Material bb = Material.getMaterial(getConfig().getString("Bandage")
				.toUpperCase());
		Material matbb;
		if (bb == null) {
			matbb = Material.PAPER;
		} else {
			matbb = bb;
		}

		return matbb;

	}

	/**
	 * Falls back to SLIME_BALL; like the bandage, the rehab pill is not handed out by the Drugs
	 * command.
	 */
	public Material rehab() {
		Material sl = Material.getMaterial(getConfig().getString("Rehabpill")
				.toUpperCase());
		Material matsl;
		if (sl == null) {
			matsl = Material.SLIME_BALL;
		} else {
			matsl = sl;
		}
		return matsl;

	}

	/**
	 * Handles right-clicks in the air or on a block; every other action, such as left-clicks,
	 * passes through every check untouched.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			Player player = e.getPlayer();
			// Unlike the later blocks, this one checks the permission before the held type.
			if (e.getPlayer().hasPermission("druglife.coke")) {
				ItemStack stack = player.getItemInHand();
				// The data value is kept so the replacement stack keeps the same variant as the
				// used one.
				short data = stack.getDurability();
				// coke() reads the config on every click, so a changed and reloaded "Cocaine"
				// value takes effect without a restart.
				if (player.getItemInHand().getType().equals(coke())) {
					e.getPlayer().sendMessage(
							ChatColor.BLUE
									+ "["
									+ ChatColor.LIGHT_PURPLE
									+ "DrugLife"
									+ ChatColor.BLUE
									+ "] "
									+ ChatColor.translateAlternateColorCodes(
											'&',
											getConfig().getString("CocaineMsg")));
					// PotionEffect durations are in ticks and amplifiers start at zero, so a time
					// of 200 with a power of 1 gives Speed II for 10 seconds.
					e.getPlayer().addPotionEffect(
							new PotionEffect(PotionEffectType.SPEED, getConfig()
									.getInt("CocaineSpeedTime"), getConfig()
									.getInt("CocaineSpeedPower")));
					e.getPlayer().addPotionEffect(
							new PotionEffect(PotionEffectType.FAST_DIGGING,
									getConfig().getInt("CocaineHasteTime"),
									getConfig().getInt("CocaineHastePower")));
					player.playSound(player.getLocation(), Sound.FIZZ, 1, 1);
					// This replaces the held stack with the same type and data but one fewer item,
					// so a stack of 5 becomes 4; the last item empties the hand.
					ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
							.getType(), e.getPlayer().getItemInHand()
							.getAmount() - 1, data);
					// A stack of 1 would become an ItemStack of amount 0, so the hand is cleared
					// with null instead.
					e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
					// Resends the inventory to the client so the reduced count shows at once.
					e.getPlayer().updateInventory();
				}
			}
		}
		// The item blocks are separate ifs rather than else-ifs, so when two config keys resolve
		// to the same material one click runs several blocks, each seeing the hand as already
		// reduced by the block before it.
		Player player = e.getPlayer();
		// This block folds the action, type and permission checks into one condition, while the
		// others nest them.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(
				Action.RIGHT_CLICK_BLOCK))
				&& player.getItemInHand().getType().equals(shroom())
				&& player.hasPermission("druglife.shrooms")) {
			ItemStack stack = player.getItemInHand();
			short data = stack.getDurability();

			e.getPlayer()
					.sendMessage(
							ChatColor.BLUE
									+ "["
									+ ChatColor.LIGHT_PURPLE
									+ "DrugLife"
									+ ChatColor.BLUE
									+ "] "
									+ ChatColor.translateAlternateColorCodes(
											'&',
											getConfig()
													.getString("ShroomsMsg")));
			e.getPlayer().addPotionEffect(
					new PotionEffect(PotionEffectType.CONFUSION, getConfig()
							.getInt("ShroomsConfusionTime"), getConfig()
							.getInt("ShroomsConfusionPower")));
			e.getPlayer().addPotionEffect(
					new PotionEffect(PotionEffectType.SATURATION, getConfig()
							.getInt("ShroomsSaturationTime"), getConfig()
							.getInt("ShroomsSaturationPower")));
			// Plays a world effect at the player's location, so nearby players see it as well.
			player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 1);
			player.playSound(player.getLocation(), Sound.ENDERMAN_SCREAM, 1, 1);
			ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
					.getType(), e.getPlayer().getItemInHand().getAmount() - 1,
					data);
			e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
			e.getPlayer().updateInventory();
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// A player without druglife.weed holding the weed material gets nothing and keeps the
			// item.
			if (player.getItemInHand().getType().equals(weed())
					&& player.hasPermission("druglife.weed")) {
				ItemStack stack = player.getItemInHand();
				short data = stack.getDurability();

				// The smoke is shown to the world, while playSound on the player plays the sound
				// only for that player.
				player.getWorld().playEffect(player.getLocation(), Effect.SMOKE, 10);
				player.playSound(player.getLocation(), Sound.FIRE, 1, 1);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.HUNGER, getConfig()
								.getInt("WeedHungerTime"), getConfig().getInt(
								"WeedHungerPower")));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.NIGHT_VISION,
								getConfig().getInt("WeedVisionTime"),
								getConfig().getInt("WeedVisionPower")));
				e.getPlayer()
						.sendMessage(
								ChatColor.BLUE
										+ "["
										+ ChatColor.LIGHT_PURPLE
										+ "DrugLife"
										+ ChatColor.BLUE
										+ "] "
										+ ChatColor.translateAlternateColorCodes(
												'&',
												getConfig().getString(
														"WeedMsg")));
				ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
						.getType(),
						e.getPlayer().getItemInHand().getAmount() - 1, data);
				e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
				e.getPlayer().updateInventory();
			}
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Needs the druglife.brownbrown permission, spelled in lower case unlike the config
			// keys.
			if (player.getItemInHand().getType().equals(brown())
					&& player.hasPermission("druglife.brownbrown")) {
				ItemStack stack = player.getItemInHand();
				short data = stack.getDurability();

				player.playSound(player.getLocation(), Sound.FIZZ, 1, 1);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.HEALTH_BOOST,
								getConfig().getInt("BrownBrownHealthTime"),
								getConfig().getInt("BrownBrownHealthPower")));
				e.getPlayer()
						.addPotionEffect(
								new PotionEffect(
										PotionEffectType.DAMAGE_RESISTANCE,
										getConfig().getInt(
												"BrownBrownDamageResTime"),
										getConfig().getInt(
												"BrownBrownDamageResPower")));
				// Unlike the other effects this one is fixed: 250 ticks with amplifier 1 is Poison
				// II for 12.5 seconds, whatever the config holds.
				e.getPlayer()
						.addPotionEffect(
								new PotionEffect(PotionEffectType.POISON, 250,
										1));
				e.getPlayer()
						.sendMessage(
								ChatColor.BLUE
										+ "["
										+ ChatColor.LIGHT_PURPLE
										+ "DrugLife"
										+ ChatColor.BLUE
										+ "] "
										+ ChatColor.translateAlternateColorCodes(
												'&',
												getConfig().getString(
														"BrownbrownMsg")));
				ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
						.getType(),
						e.getPlayer().getItemInHand().getAmount() - 1, data);
				e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
				e.getPlayer().updateInventory();
			}
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Meth pairs a config-driven benefit, regeneration, with a config-driven drawback,
			// blindness.
			if (player.getItemInHand().getType().equals(meth())
					&& player.hasPermission("druglife.meth")) {
				ItemStack stack = player.getItemInHand();
				short data = stack.getDurability();

				e.getPlayer()
						.sendMessage(
								ChatColor.BLUE
										+ "["
										+ ChatColor.LIGHT_PURPLE
										+ "DrugLife"
										+ ChatColor.BLUE
										+ "] "
										+ ChatColor.translateAlternateColorCodes(
												'&',
												getConfig()
														.getString("MethMsg")));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.REGENERATION,
								getConfig().getInt("MethRegenTime"),
								getConfig().getInt("MethRegenPower")));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.BLINDNESS,
								getConfig().getInt("MethBlindTime"),
								getConfig().getInt("MethBlindPower")));
				player.getWorld().playEffect(player.getLocation(),
						Effect.POTION_BREAK, 10);
				// The two sounds are played one after the other on the same tick, so the player
				// hears them together.
				player.playSound(player.getLocation(), Sound.WATER, 1, 1);
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
				ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
						.getType(), e.getPlayer().getItemInHand().getAmount() - 1,
						data);
				e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
				e.getPlayer().updateInventory();

			}
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// The bandage gives regeneration with confusion as its drawback, both from the
			// BandageRegen and BandageConfusion keys.
			if (player.getItemInHand().getType().equals(bandage())
					&& player.hasPermission("druglife.bandage")) {
				ItemStack stack = player.getItemInHand();
				short data = stack.getDurability();

				e.getPlayer()
						.sendMessage(
								ChatColor.BLUE
										+ "["
										+ ChatColor.LIGHT_PURPLE
										+ "DrugLife"
										+ ChatColor.BLUE
										+ "] "
										+ ChatColor.translateAlternateColorCodes(
												'&',
												getConfig().getString(
														"BandageMsg")));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.REGENERATION,
								getConfig().getInt("BandageRegenTime"),
								getConfig().getInt("BandageRegenPower")));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.CONFUSION,
								getConfig().getInt("BandageConfusionTime"),
								getConfig().getInt("BandageConfusionPower")));
				player.playSound(player.getLocation(), Sound.STEP_SNOW, 1, 1);
				ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
						.getType(), e.getPlayer().getItemInHand().getAmount() - 1,
						data);
				e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
				e.getPlayer().updateInventory();
			}
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Consuming the pill sends the message first and then clears eleven effect types
			// before taking one pill from the hand.
			if (player.getItemInHand().getType().equals(rehab())
					&& player.hasPermission("druglife.rehab")) {
				ItemStack stack = player.getItemInHand();
				short data = stack.getDurability();

				e.getPlayer()
						.sendMessage(
								ChatColor.BLUE
										+ "["
										+ ChatColor.LIGHT_PURPLE
										+ "DrugLife"
										+ ChatColor.BLUE
										+ "] "
										+ ChatColor.translateAlternateColorCodes(
												'&',
												getConfig().getString(
														"RehabpillMsg")));
				// Force zero-length effects over the active ones to clear them
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.REGENERATION, 0, 0),
						true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.BLINDNESS, 0, 0),
						true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.SPEED, 0, 0), true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.CONFUSION, 0, 0),
						true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.SLOW, 0, 0), true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.HUNGER, 0, 0), true);
				e.getPlayer()
						.addPotionEffect(
								new PotionEffect(PotionEffectType.FAST_DIGGING,
										0, 0), true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.POISON, 0, 0), true);
				e.getPlayer()
						.addPotionEffect(
								new PotionEffect(
										PotionEffectType.DAMAGE_RESISTANCE, 0,
										0), true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.NIGHT_VISION, 0, 0),
						true);
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.SATURATION, 0, 0),
						true);
				// The pill is used up the same way as the other items, even if the player had no
				// active effects.
				ItemStack old = new ItemStack(e.getPlayer().getItemInHand()
						.getType(), e.getPlayer().getItemInHand().getAmount() - 1,
						data);
				e.getPlayer().setItemInHand(old.getAmount() > 0 ? old : null);
				e.getPlayer().updateInventory();
			}
		}
	}

	/**
	 * The command is matched on the label typed, not on cmd.getName(). Every branch casts the
	 * sender to Player, so other senders, such as the console, are refused first.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public boolean onCommand(final CommandSender sender, Command cmd,
			String CommandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		// Shows plugin info to any player, since this branch checks no permission.
		if (CommandLabel.equalsIgnoreCase("druglife")) {
			Player player = (Player) sender;
			player.sendMessage(ChatColor.GREEN
					+ "DrugLife Plugin v1.9 by PluginAuthor");
			player.sendMessage(ChatColor.DARK_GREEN
					+ "Make sure the version is up to date! http://downloads.example/druglife ");

		}

		// Gives one each of five items; the bandage and the rehab pill are not included.
		if (CommandLabel.equalsIgnoreCase("Drugs")) {
			Player player = (Player) sender;
			if (player.hasPermission("druglife.drugs")) {
				ItemStack meth = new ItemStack(meth(), 1);
				// addItem puts the item in the first free or matching slot; whatever it cannot
				// place is returned and is not handed to the player here.
				player.getInventory().addItem(meth);

				ItemStack weed = new ItemStack(weed(), 1);
				player.getInventory().addItem(weed);

				ItemStack shroom = new ItemStack(shroom(), 1);
				player.getInventory().addItem(shroom);

				ItemStack coke = new ItemStack(coke(), 1);
				player.getInventory().addItem(coke);

				ItemStack brown = new ItemStack(brown(), 1);
				player.getInventory().addItem(brown);

				player.sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE
						+ "DrugLife" + ChatColor.BLUE + "]" + " "
						+ ChatColor.GRAY + " Drugs Received...");

			}
		}
		// The message is sent before reloadConfig runs, so it shows even when the file then fails
		// to load.
		if (CommandLabel.equalsIgnoreCase("dlreload")) {
			Player player = (Player) sender;
			if (player.hasPermission("druglife.dlreload")) {
				player.sendMessage(ChatColor.GRAY + "DrugLife" + ChatColor.GREEN
						+ " Reload Complete.");
				// Rereads config.yml from disk; because every material, message and effect value
				// is read at use time, the new values apply from the next click on.
				this.reloadConfig();
			} else {
				player.sendMessage(ChatColor.RED
						+ "You don't have permission!");
			}

		}
		// Returning true on every path stops Bukkit from also printing the command's usage text.
		return true;

	}
}
