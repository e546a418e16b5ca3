// Stand-in of Bukkit's static access to the server, which is the console in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	public static PluginManager getPluginManager() {
		return Server.pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return Server.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Server.players;
	}
}
