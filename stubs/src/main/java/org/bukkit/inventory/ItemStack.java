// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	int amount;
	private final short durability;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * Bukkit prints ItemStack{TYPE x amount}, with meta when present.
	 */
	public String toString() {
		return type + (durability == 0 ? "" : ":" + durability) + " x" + amount;
	}
}
