// Stand-in of Bukkit's JavaPlugin: its description, commands and config, set up by the console in Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Server.load calls the public init before onEnable; where Bukkit logs a failed save, saveConfig
 * here throws UncheckedIOException.
 */
public class JavaPlugin {

	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void init(PluginDescriptionFile description, URLClassLoader loader) {
		this.description = description;
		this.loader = loader;
		configFile = new File(new File("plugins", description.getName()), "config.yml");
		for (String name : description.getCommands()) {
			commands.put(name, new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	// the data folder's config.yml over the defaults of the jar's
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile, loader.findResource("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
