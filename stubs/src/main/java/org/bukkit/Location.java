// Stand-in of Bukkit's Location: a point of a world with a yaw and pitch in degrees.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public float getYaw() {
		return yaw;
	}

	// changes this location, as Bukkit's does, and returns it
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public Location setDirection(Vector v) {
		yaw = (float) Math.toDegrees(Math.atan2(-v.x, v.z));
		pitch = (float) Math.toDegrees(Math.atan2(-v.y, Math.hypot(v.x, v.z)));
		return this;
	}

	public Location clone() {
		Location copy = new Location(world, x, y, z);
		copy.yaw = yaw;
		copy.pitch = pitch;
		return copy;
	}

	public String toString() {
		return String.format("(%.2f, %.2f, %.2f) yaw %.1f", x, y, z, yaw);
	}
}
