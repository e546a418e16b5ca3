/*
 * Makes a teleport stand a seated player up: for any player in the seat map the seat is left and
 * the teleport cancelled. Seat.remove's delayed teleport passes because the entry is already gone.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.SitManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerExitSeat implements Listener{

	private SitManager sitManager;
	
	public PlayerExitSeat(SitManager sitManager){
		this.sitManager = sitManager;
	}
	
	@EventHandler
	public void onPlayerExitSeat(PlayerTeleportEvent e){
		Player player = e.getPlayer();
		
		if(sitManager.seats.containsKey(player.getName())){
			sitManager.leaveSeat(player);
			e.setCancelled(true);
		}
	}
}
