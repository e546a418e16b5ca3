/*
 * Helpers for a Bukkit plugin that check permission-default names, send a prefixed alert to
 * console and online operators, and translate ampersand color codes.
 */
package me.solrinix.simplesit.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionDefault;

public class Utils {
    public boolean isPermissionDefault(String text) {
        for (PermissionDefault p : PermissionDefault.values()) {
            // Both sides are lowercased, so "OP" and "op" both match; a null text throws.
            if (text.toLowerCase().equals(p.name().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public void alert(String text){
        Bukkit.getConsoleSender().sendMessage("§bSimple Sit§f| §7"+ChatColor.translateAlternateColorCodes('&',text));
        // Only players who are operators and online at call time get the alert.
        for (Player p:Bukkit.getOnlinePlayers()){
            if (p.isOp()){
                p.sendMessage("§bSimple Sit§f| §7"+ChatColor.translateAlternateColorCodes('&',text));
            }
        }
    }

    public String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
