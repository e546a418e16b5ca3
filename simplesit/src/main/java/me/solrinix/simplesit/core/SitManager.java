/*
 * Owns the map from player name to active Seat and the three colored chat messages read from
 * config, and drives sitting down and standing up. Seat instances add and remove their own map
 * entries, and listeners and the main class read the map directly. A repeating task started in the
 * constructor calls rotate on each seat so stands follow the player's facing.
 */
package me.solrinix.simplesit.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.solrinix.simplesit.SimpleSit;
import me.solrinix.simplesit.events.PlayerExitSeatEvent;
import me.solrinix.simplesit.events.PlayerSitEvent;
import me.solrinix.simplesit.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SitManager {

	public Map<String, Seat> seats;
	
	private Utils utils;
	private FileConfiguration config;
	
	public String sitDown;
	public String sitUp;
	public String sitFail;
	
	public SimpleSit simpleSit;
	
	public SitManager(SimpleSit simpleSit){
		this.simpleSit = simpleSit;
		utils = simpleSit.getUtils();
		config = simpleSit.getConfig();
		
		loadMessages();
		
		seats = new HashMap<String, Seat>();
		
		new BukkitRunnable(){

			public void run() {
				for(Seat seat : seats.values()){
					seat.rotate();
				}
			}
			
		}.runTaskTimer(simpleSit, 0, 0);
	}
	
	/**
	 * Acts as a toggle: a seated player stands up, a grounded one gets a new seat, and one in the
	 * air gets sitFail. The sit event fires after the seat exists, and the default message is sent
	 * only if no listener set its own.
	 */
	public void seat(Player player){
		if(seats.containsKey(player.getName())){
			leaveSeat(player);
		}else if(player.isOnGround()){
			Seat newSeat = new Seat(player, this);
			
			PlayerSitEvent psev = new PlayerSitEvent(player, newSeat, sitDown);
			Bukkit.getPluginManager().callEvent(psev);
			
			if(!psev.hasCustomMessage()){
				player.sendMessage(sitDown);
			}
		}else{
			player.sendMessage(sitFail);
		}
	}
	
	public boolean leaveSeat(Player player){
		if(seats.containsKey(player.getName())){
			seats.get(player.getName()).remove();
			
			PlayerExitSeatEvent pesev = new PlayerExitSeatEvent(player, sitUp);
			Bukkit.getPluginManager().callEvent(pesev);
			
			if(!pesev.hasCustomMessage()){
				player.sendMessage(sitUp);
			}
			return true;
		}else{
			return false;
		}
	}
	
	public void loadMessages(){
		sitDown = utils.color(config.getString("sitDown"));
		sitUp = utils.color(config.getString("sitUp"));
		sitFail = utils.color(config.getString("sitFail"));
	}
	
	public void cleanUp(){
		// delete() removes the seat from the map, so iterate over a copy
		for(Seat seat : new ArrayList<Seat>(seats.values())){
			seat.delete();
		}
	}
}
