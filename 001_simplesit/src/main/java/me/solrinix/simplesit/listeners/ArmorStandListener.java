package me.solrinix.simplesit.listeners;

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
        
        for (ArmorStand a : sit.getArmorStands()) {
            if (!(a.getPassenger() instanceof Player)) {
                a.remove(); 
            } 
        }
        
        if (sit.getArmorStands().size() > 0) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Removed " + sit.getArmorStands().size() + " unused seats!");
            
            sit.getArmorStands().clear();
        }
    }
}
