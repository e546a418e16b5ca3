// Stand-in of Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;

/**
 * Messages go to standard output after the name in brackets, not to a game client as in Bukkit.
 */
public class Player extends Entity {

	private final boolean op;
	private boolean onGround = true;

	public Player(String name, boolean op, Location loc) {
		super(name, loc);
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	// follows the registered permission's default; one not registered is for operators
	public boolean hasPermission(String name) {
		Permission p = Bukkit.getPluginManager().getPermission(name);
		return p == null ? op : p.getDefault().getValue(op);
	}

	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		leaveVehicle();
		loc = to.clone();
		return true;
	}
}
