/*
 * Runs as a repeating cleanup task over the seat armor stands held by Sit. It despawns each stand
 * that has no player riding it, drops it from the collection, and logs how many were removed to
 * the console.
 */
package me.solrinix.simplesit.listeners;

import java.util.Iterator;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ArmorStandListener extends BukkitRunnable {
    private Sit sit;
    
    public ArmorStandListener(Sit sit) {
        this.sit = sit;
    }
    
    @Override
    public void run() {
        int removed = 0;
        for (Iterator<ArmorStand> it = sit.getArmorStands().iterator(); it.hasNext();) {
            ArmorStand a = it.next();
            // This covers both empty seats and seats ridden by a non-player entity.
            if (!(a.getPassenger() instanceof Player)) {
                a.remove(); 
                // Removing through the iterator lets the loop drop entries while it is still
                // walking the collection.
                it.remove();
                removed++;
            } 
        }
        
        if (removed > 0) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Removed " + removed + " unused seats!");
        }
    }
}
