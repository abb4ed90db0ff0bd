// Stand-in for Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event {
	/**
	 * Bukkit's takes an InventoryView, not a Player.
	 */
	public InventoryOpenEvent(Player player) {
		super(player);
	}
}
