package me.solrinix.simplesit.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.potion.PotionEffectType;

public class SeatInteract implements Listener{

	@EventHandler
	public void onSeatInteract(PlayerArmorStandManipulateEvent e){
		// seats carry the absorption effect; keep players from manipulating them
		if(e.getRightClicked().hasPotionEffect(PotionEffectType.ABSORPTION)){
			// Cancelling blocks equipment changes only on stands marked as seats.
			e.setCancelled(true);
		}
	}
}
