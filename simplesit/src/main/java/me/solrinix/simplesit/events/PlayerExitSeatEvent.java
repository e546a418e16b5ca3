/*
 * Fired after a player leaves a seat, carrying the default stand-up message. A listener that calls
 * setMessage sends its text to the player at once and sets the flag that makes SitManager skip the
 * default; each call sends another message.
 */
package me.solrinix.simplesit.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerExitSeatEvent extends Event{
	
	private Player player;
	private boolean customMessage;
	private String message;
	
	public PlayerExitSeatEvent(Player player, String message){
		this.player = player;
		this.message = message;
		customMessage = false;
	}
	
	public String getMessage(){
		return message;
	}
	
	public void setMessage(String message){
		this.message = message;
		player.sendMessage(message);
		customMessage = true;
	}
	
	public Player getPlayer(){
		return player;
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
