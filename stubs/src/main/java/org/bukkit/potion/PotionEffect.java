// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	/** The duration is in ticks, 20 a second; amplifier 0 is level I. */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public String toString() {
		return type + " " + duration + " ticks, amplifier " + amplifier;
	}
}
