/*
 * When a player dies, despawns every tracked seat armor stand within one block on each axis of
 * them and removes it from Sit's collection, so the seat does not outlive its rider.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDieArmorStand implements Listener {
    
    private Sit sit;
    
    public PlayerDieArmorStand(Sit sit) {
        this.sit = sit;
    }
    
    @EventHandler
    public void onPlayerDieArmorStand(PlayerDeathEvent e) {
        for (Entity ent : e.getEntity().getNearbyEntities(1, 1, 1)) {
            // Armor stands that Sit does not track are left in place.
            if (ent instanceof ArmorStand && sit.getArmorStands().contains(ent)) {
                ent.remove();
                sit.getArmorStands().remove(ent);
            }
        }
    }
}
