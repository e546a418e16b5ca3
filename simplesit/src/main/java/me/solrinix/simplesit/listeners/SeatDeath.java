/*
 * Stands a dying player up if they are seated, so the seat map loses their entry and the armor
 * stand is removed.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.SitManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class SeatDeath implements Listener{

	private SitManager sitManager;
	
	public SeatDeath(SitManager sitManager){
		this.sitManager = sitManager;
	}
	
	@EventHandler
	public void onSeatDeath(PlayerDeathEvent e){
		if(sitManager.seats.containsKey(e.getEntity().getName())){
			sitManager.leaveSeat(e.getEntity());
		}
	}
}
