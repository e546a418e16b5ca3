/*
 * Sets up sitting when the server enables the plugin: fills in and saves the config, registers the
 * sit permission with a default read from config, builds the single SitManager, then hands it to
 * the sit command and the event listeners. The manager is held in a static field so the static
 * isSitting and seat methods work for other code once onEnable has run. On disable every active
 * seat is deleted.
 */
package me.solrinix.simplesit;

import me.solrinix.simplesit.commands.SitCommand;
import me.solrinix.simplesit.core.SitManager;
import me.solrinix.simplesit.listeners.PlayerExitSeat;
import me.solrinix.simplesit.listeners.PlayerJoin;
import me.solrinix.simplesit.listeners.SeatDeath;
import me.solrinix.simplesit.listeners.SeatInteract;
import me.solrinix.simplesit.listeners.SeatLogout;
import me.solrinix.simplesit.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSit extends JavaPlugin{

	private FileConfiguration config;
	private Utils utils;
	private static SitManager sitManager;
	
	/**
	 * Order matters: Utils must exist before registerPermissions alerts through it and before
	 * SitManager reads it via getUtils, and sitManager must be set before the command and
	 * listeners receive it.
	 */
	public void onEnable(){
		utils = new Utils();
		registerConfig();
		config = getConfig();
		registerPermissions();
		sitManager = new SitManager(this);
		registerCommands();
		registerListeners();
	}
	
	public void onDisable(){
		sitManager.cleanUp();
	}
	
	private void registerListeners(){
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new PlayerExitSeat(sitManager), this);
		pm.registerEvents(new SeatDeath(sitManager), this);
		pm.registerEvents(new SeatLogout(sitManager), this);
		pm.registerEvents(new SeatInteract(), this);
		
		pm.registerEvents(new PlayerJoin(this), this);
	}
	
	
	
	private void registerCommands(){
		getCommand("sit").setExecutor(new SitCommand(sitManager));
	}
	
	private void registerConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	private void registerPermissions(){
		Permission p = new Permission("simplesit.sit");
		
		PermissionDefault pd;
		
		// The value is upper-cased first, so "op" becomes OP; a value the helper rejects is
		// reported and falls back to TRUE.
		if(!utils.isPermissionDefault(config.getString("sitPermissionDefault").toUpperCase())){
			utils.alert("&cError while loading : Config : sitPermissionDefault &l'" + config.getString("sitPermissionDefault") + "' is invalid!");
			pd = PermissionDefault.TRUE;
		}else{
			pd = PermissionDefault.valueOf(config.getString("sitPermissionDefault").toUpperCase());
		}
		p.setDefault(pd);
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.addPermission(p);
	}
	
	public Utils getUtils(){
		return utils;
	}
	
	public static boolean isSitting(Player player){
		if(sitManager.seats.containsKey(player.getName())) return true;
		else return false;
	}
	
	public static void seat(Player player){
		sitManager.seat(player);
	}
	
	
}
