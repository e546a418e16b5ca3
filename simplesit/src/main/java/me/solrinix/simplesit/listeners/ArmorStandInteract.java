/*
 * Stops players from changing the equipment of any armor stand that the shared Sit object tracks
 * as a seat; other armor stands are unaffected.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class ArmorStandInteract implements Listener {
    private Sit sit;
    
    public ArmorStandInteract(Sit sit) {
        this.sit = sit;
    }
    
    @EventHandler
    public void onArmorStandInteract(PlayerArmorStandManipulateEvent e) {
        if (sit.getArmorStands().contains(e.getRightClicked())) e.setCancelled(true);
    }
}
