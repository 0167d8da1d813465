// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** 36 slots, the first nine the hotbar, of which heldSlot is in the hand. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	/**
	 * Unchecked; Bukkit's setHeldItemSlot rejects values outside 0 to 8.
	 */
	public int heldSlot;

	/** Fills stacks of the same material and data up to 64, then empty slots; answers what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int n = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int s = 0; s < slots.length && n > 0; s++) {
					if (pass == 1 && slots[s] == null) {
						slots[s] = new ItemStack(item.getType(), 0, item.getDurability());
					}
					if (slots[s] != null && slots[s].getType() == item.getType()
							&& slots[s].getDurability() == item.getDurability()) {
						// Every stack is capped at 64 here; Bukkit uses each material's own
						// maximum.
						int moved = Math.min(n, 64 - slots[s].amount);
						slots[s].amount += moved;
						n -= moved;
					}
				}
			}
			if (n > 0) {
				left.put(i, new ItemStack(item.getType(), n, item.getDurability()));
			}
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return slots[heldSlot] == null ? new ItemStack(Material.AIR, 0) : slots[heldSlot];
	}

	/** Null or air empties the hand; a stack of no items stays in it, as in the game's server. */
	public void setItemInHand(ItemStack item) {
		slots[heldSlot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public String toString() {
		StringBuilder b = new StringBuilder("held slot " + heldSlot);
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] != null) {
				b.append(", slot " + s + ": " + slots[s]);
			}
		}
		return b.toString();
	}
}
