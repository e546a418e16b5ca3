// Stand-in of Bukkit's PlayerTeleportEvent; Player.teleport fires it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * This stub has no from, to or cause, unlike Bukkit's.
 */
public class PlayerTeleportEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerTeleportEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
