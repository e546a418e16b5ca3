/*
 * When a seated player quits, teleports them two blocks up and then calls leaveSeat, which does
 * nothing if the seat is already gone.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.SitManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class SeatLogout implements Listener{

	private SitManager sitManager;
	
	public SeatLogout(SitManager sitManager){
		this.sitManager = sitManager;
	}
	
	@EventHandler
	public void onSeatLogout(PlayerQuitEvent e){
		Player player = e.getPlayer();
		
		if(sitManager.seats.containsKey(player.getName())){
			player.teleport(player.getLocation().add(0, 2.0, 0));
			sitManager.leaveSeat(player);
		}
	}
}
