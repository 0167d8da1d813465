// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.potion;

/**
 * An enum here; Bukkit's PotionEffectType is a class with more types.
 */
public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, CONFUSION, SATURATION, HUNGER, NIGHT_VISION, HEALTH_BOOST, DAMAGE_RESISTANCE, POISON,
	REGENERATION, BLINDNESS
}
