// Stand-in of Bukkit's Entity: a place in a world, a mount and a rider; no physics.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {

	protected Location loc;
	private Entity vehicle, passenger;

	public Entity(String name, Location loc) {
		super(name);
		this.loc = loc;
	}

	public Location getLocation() {
		return loc.clone();
	}

	public void setRotation(float yaw, float pitch) {
		loc.yaw = yaw;
		loc.pitch = pitch;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : loc.getWorld().getEntities()) {
			if (e != this && Math.abs(e.loc.x - loc.x) <= x && Math.abs(e.loc.y - loc.y) <= y && Math.abs(e.loc.z - loc.z) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public void setPassenger(Entity rider) {
		if (passenger != null) passenger.leaveVehicle();
		rider.leaveVehicle();
		passenger = rider;
		rider.vehicle = this;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public void leaveVehicle() {
		if (vehicle != null) {
			vehicle.passenger = null;
			vehicle = null;
		}
	}

	// takes the entity out of its world; its rider gets off
	public void remove() {
		if (passenger != null) passenger.leaveVehicle();
		leaveVehicle();
		loc.getWorld().getEntities().remove(this);
	}

	public void setVelocity(Vector v) {
		// no physics in this stand-in
	}

	public String toString() {
		return getClass().getSimpleName() + " " + getName() + " at " + loc + (passenger == null ? "" : " rider " + passenger.getName());
	}
}
