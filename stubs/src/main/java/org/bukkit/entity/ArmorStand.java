// Stand-in of Bukkit's ArmorStand.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Settings and effects are only stored; effects added here never run out, whatever their duration,
 * unlike on a Bukkit server.
 */
public class ArmorStand extends Entity {

	private boolean visible = true, basePlate = true, gravity = true;
	private final List<PotionEffect> effects = new ArrayList<>();

	public ArmorStand(Location loc) {
		super("ArmorStand", loc);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.stream().anyMatch(e -> e.getType() == type);
	}

	// as on a CraftBukkit server, the server-side entity, whose public field yaw is the stand's yaw
	public Location getHandle() {
		return loc;
	}

	public String toString() {
		return super.toString() + " visible " + visible + " basePlate " + basePlate + " gravity " + gravity + " effects " + effects;
	}
}
