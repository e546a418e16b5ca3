package me.solrinix.simplesit;

import me.solrinix.simplesit.commands.SitCommand;
import me.solrinix.simplesit.core.Sit;
import me.solrinix.simplesit.listeners.SeatDeath;
import me.solrinix.simplesit.listeners.SeatExit;
import me.solrinix.simplesit.listeners.SeatInteract;
import me.solrinix.simplesit.listeners.SeatLogout;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSit extends JavaPlugin {
    private FileConfiguration config;
    private Sit sit;

    @Override
    public void onEnable() {
        // One Sit instance is shared by the command and every listener, so they all read and
        // change the same seating map.
        sit = new Sit();
        registerConfig();
        // Must run before registerPermissions, which reads this field; left null, enabling fails.
        config = getConfig();
        registerPermissions();
        registerCommands();
        registerListeners();
    }

    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new SeatInteract(sit), this);
        pm.registerEvents(new SeatExit(sit), this);
        pm.registerEvents(new SeatLogout(sit), this);
        pm.registerEvents(new SeatDeath(sit), this);
    }

    // Basically registers the commands to the executors.
    private void registerCommands() {
        getCommand("sit").setExecutor(new SitCommand(sit));
    }

    // Creates a config file for this plugin if one doesn't exist.
    private void registerConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * THIS METHOD HAS TO BE CALLED AFTER registerConfig
     * Create the simplesit.sit permission and it's default value.
     * This will handle whether or not operators/non-operators can use this command.
     */
    private void registerPermissions() {
        Permission p = new Permission("simplesit.sit");
        // toUpperCase lets the config hold "op" or "not_op"; a missing key or a value naming no
        // PermissionDefault constant makes enabling fail.
        p.setDefault(PermissionDefault.valueOf(config.getString("sitPermissionDefault").toUpperCase()));

        PluginManager pm = Bukkit.getPluginManager();
        pm.addPermission(p);
    }
}
