/*
 * Fired once a new Seat has been created and registered, giving listeners the player, the seat and
 * the default sit message. Calling setMessage sends the new text to the player immediately and
 * marks it custom, which stops SitManager sending the default; listeners cannot cancel sitting.
 */
package me.solrinix.simplesit.events;

import me.solrinix.simplesit.core.Seat;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerSitEvent extends Event{

	private boolean customMessage;
	
	private Player player;
	private Seat seat;
	
	private String message;
	
	public PlayerSitEvent(Player player, Seat seat, String message){
		this.player = player;
		this.seat = seat;
		this.message = message;
		customMessage = false;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public Seat getSeat(){
		return seat;
	}
	
	public String getMessage(){
		return message;
	}
	
	public void setMessage(String message){
		this.message = message;
		player.sendMessage(message);
		customMessage = true;
	}
	
	public boolean hasCustomMessage(){
		return customMessage;
	}
	
	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
	
}
