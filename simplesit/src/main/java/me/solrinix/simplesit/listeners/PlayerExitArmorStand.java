/*
 * Lets a player stand up by sneaking: each tracked seat armor stand within one block on each axis
 * is despawned and dropped from Sit's collection, and the player is told.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.ChatColor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerExitArmorStand implements Listener{
    
    private Sit sit;
    
    public PlayerExitArmorStand(Sit sit) {
        this.sit = sit;
    }
    
    @EventHandler
    public void onPlayerExitArmorStand(PlayerToggleSneakEvent e) {
       // The event fires both when sneaking starts and when it stops. Stands are matched by
       // distance, not by who rides them, so any tracked stand in the box counts.
       for (Entity ent : e.getPlayer().getNearbyEntities(1, 1, 1)) {
           if (ent instanceof ArmorStand && sit.getArmorStands().contains(ent)) {
               ent.remove();
               sit.getArmorStands().remove(ent);
               // The message is sent once for each stand removed.
               e.getPlayer().sendMessage(ChatColor.AQUA + "You're no longer sitting!");
           }
       }
    }
}
