/*
 * Handles the sit command as a toggle: a permitted player already in the manager's seats map,
 * looked up by name, is unseated, otherwise seated; anyone else gets a refusal.
 */
package me.solrinix.simplesit.commands;

import me.solrinix.simplesit.core.SitManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SitCommand implements CommandExecutor {
    private SitManager sitManager;

    public SitCommand(SitManager sitManager) {
        this.sitManager = sitManager;
    }

    // SIT COMMAND
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and other non-player senders fail the instanceof check and land in the refusal
        // branch.
        if (sender instanceof Player && sender.hasPermission("simplesit.sit")) {
            Player p = (Player) sender;
            if (sitManager.seats.containsKey(p.getName())){
                sitManager.leaveSeat(p);
                return false;
            }
            sitManager.seat(p);
        } else {
            sender.sendMessage(ChatColor.RED + "Sorry but you can't use this command!");
        }
        return false;
    }
}
