/*
 * When a player quits, despawns tracked seat armor stands within one block of them and removes
 * them from Sit. It then moves the player 1.5 blocks up and resets their velocity to zero.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class PlayerQuitArmorStand implements Listener {
    
    private Sit sit;
    private Vector v;
    
    public PlayerQuitArmorStand(Sit sit) {
        this.sit = sit;
        // One zero vector is built here and reused for every velocity reset.
        v = new Vector(0,0,0);
    }
    
    
    @EventHandler
    public void onPlayerQuitArmorStand(PlayerQuitEvent e) {
        for (Entity ent : e.getPlayer().getNearbyEntities(1, 1, 1)) {
            if (ent instanceof ArmorStand && sit.getArmorStands().contains(ent)) {
                ent.remove();
                sit.getArmorStands().remove(ent);
                // The lift starts from the player's current location each time, so two nearby
                // seats raise the player 3 blocks.
                e.getPlayer().teleport(e.getPlayer().getLocation().add(0,1.5,0));
                e.getPlayer().setVelocity(v);
            }
        }
    }
}
