// Stand-in of Bukkit's PlayerArmorStandManipulateEvent: a player right-clicks an armor stand.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * This stub is not Cancellable and has no item or slot getters, unlike Bukkit's.
 */
public class PlayerArmorStandManipulateEvent extends PlayerEvent {

	private final ArmorStand armorStand;
	private boolean cancelled;

	public PlayerArmorStandManipulateEvent(Player player, ArmorStand armorStand) {
		super(player);
		this.armorStand = armorStand;
	}

	public ArmorStand getRightClicked() {
		return armorStand;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
