/*
 * Represents one player sitting on an invisible, gravity-free armor stand spawned just under them.
 * Creating a Seat spawns the stand, mounts the player and registers the seat in the manager's
 * shared map under the player's name. Remove and delete undo both, and the manager calls rotate
 * repeatedly to turn the stand with the player.
 */
package me.solrinix.simplesit.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Seat {

	private Player player;
	private ArmorStand armorStand;
	private Location loc;
	private SitManager sitManager;
	
	public Seat(Player player, SitManager sitManager){
		this.player = player;
		this.sitManager = sitManager;
		
		// loc is the player's own Location object, and loc.add below changes it in place, so loc
		// keeps the lowered stand position. Example: a player at y 64 gets a stand at y 62.3, and
		// leaving adds 2.0 for y 64.3.
		loc = player.getLocation();
		
		armorStand = loc.getWorld().spawn(loc.add(0, -1.7D, 0), ArmorStand.class); 
		armorStand.setBasePlate(false);
		armorStand.setVisible(false);
		armorStand.setGravity(false);
		armorStand.getLocation().setDirection(loc.getDirection());
		// the absorption effect marks this armor stand as a seat
		armorStand.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 99999999, 2, false, false));
		
		armorStand.setPassenger(player);
		
		sitManager.seats.put(player.getName(), this);
	}
	
	public void remove(){
		armorStand.remove();
		
		sitManager.seats.remove(player.getName());
		// The teleport runs one tick later, after the stand is gone and the map entry removed.
		new BukkitRunnable(){

			public void run() {
				player.teleport(loc.add(0,2.0, 0));
				cancel();
			}
			
		}.runTaskLater(sitManager.simpleSit, 1L);
	}
	
	/**
	 * Same teardown as remove, but done at once with the passenger dismounted first;
	 * SitManager.cleanUp calls it during disable.
	 */
	public void delete(){
		armorStand.getPassenger().leaveVehicle();
		armorStand.remove();
		
		sitManager.seats.remove(player.getName());
		player.teleport(loc.add(0,2.0, 0));
	}
	
	public Location getLocation(){
		return loc;
	}
	
	public void setFroze(boolean froze){
		armorStand.setGravity(!froze);
	}
	
	public boolean isFroze(){
		return !armorStand.hasGravity();
	}
	
	public void setVelocity(Vector v){
		armorStand.setVelocity(v);
	}
	
	public Player getPassenger(){
		return player;
	}
	
	public void rotate(){
		try{
			// set the yaw of the server-side entity behind the armor stand to the player's yaw
			Method getHandle = armorStand.getClass().getMethod("getHandle", (Class<?>[]) null);
			Object nmsArmorStand = getHandle.invoke(armorStand);
			
			nmsArmorStand.getClass().getField("yaw").set(nmsArmorStand, player.getLocation().getYaw());
		}catch (NoSuchMethodException | SecurityException e) {
			sitManager.simpleSit.getUtils().alert("Error, "+ e.getMessage());
		} catch (IllegalAccessException e) {
			sitManager.simpleSit.getUtils().alert("Error, "+ e.getMessage());
		} catch (IllegalArgumentException e) {
			sitManager.simpleSit.getUtils().alert("Error, "+ e.getMessage());
		} catch (InvocationTargetException e) {
			sitManager.simpleSit.getUtils().alert("Error, "+ e.getMessage());
		} catch (NoSuchFieldException e) {
			sitManager.simpleSit.getUtils().alert("Error, "+ e.getMessage());
		}
	}
	
	
}
