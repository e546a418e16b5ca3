// Stand-in of a Bukkit server: a console that loads plug-in jars and plays players from typed lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Unlike Bukkit's Server, which is an interface that a real server implements, this class is the
 * console itself. main enables each jar named in the arguments in order, then runs typed lines
 * until end of input or "stop", and stop finishes the scheduler and disables the plug-ins newest
 * first. run turns each line into a command or a player action and then, unless the line throws,
 * one scheduler tick. Players, plug-ins and the chain of class loaders are static state that start
 * resets.
 */
public class Server {

	static final CommandSender console = new CommandSender("CONSOLE");
	static final List<Player> players = new ArrayList<>();
	static PluginManager pluginManager;
	private static World world;
	private static final List<JavaPlugin> plugins = new ArrayList<>();
	private static ClassLoader loader;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		start();
		for (String jar : args) {
			load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		stop();
	}

	public static void start() {
		pluginManager = new PluginManager();
		world = new World();
		players.clear();
		plugins.clear();
		loader = Server.class.getClassLoader();
	}

	// loads a plug-in from its plugin.yml, through a class loader that the later plug-ins share
	public static JavaPlugin load(File jar) throws Exception {
		URLClassLoader pluginLoader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, loader);
		loader = pluginLoader;
		PluginDescriptionFile description;
		try (InputStream in = pluginLoader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) pluginLoader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, pluginLoader);
		plugins.add(plugin);
		plugin.onEnable();
		System.out.println("Enabled " + description.getName() + " " + description.getVersion());
		return plugin;
	}

	public static void stop() throws InterruptedException {
		BukkitRunnable.finish();
		for (int i = plugins.size() - 1; i >= 0; i--) {
			plugins.get(i).onDisable();
		}
		plugins.clear();
	}

	// one line of the console, then one tick
	public static void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			command(console, words);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].equals("join")) {
			Player p = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0));
			players.add(p);
			world.getEntities().add(p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (words[0].equals("jump") || words[0].equals("land")) {
			player(words[1]).setOnGround(words[0].equals("land"));
		} else if (words[0].equals("look")) {
			player(words[1]).setRotation(Float.parseFloat(words[2]), 0);
		} else if (words[0].equals("sneak")) {
			Player p = player(words[1]);
			pluginManager.callEvent(new PlayerToggleSneakEvent(p));
			// getting off a mount comes to the plug-ins as a teleport
			if (p.getVehicle() != null) p.teleport(p.getLocation());
		} else if (words[0].equals("tp")) {
			player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (words[0].equals("click")) {
			Player p = player(words[1]);
			ArmorStand stand = (ArmorStand) world.getEntities().stream().filter(e -> e instanceof ArmorStand)
					.min(Comparator.comparingDouble(e -> distance(e, p))).orElseThrow(() -> new IllegalArgumentException("no armor stand"));
			PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(p, stand);
			pluginManager.callEvent(event);
			System.out.println("click " + (event.isCancelled() ? "cancelled" : "passed"));
		} else if (words[0].equals("die")) {
			pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
		} else if (words[0].equals("quit")) {
			Player p = player(words[1]);
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(p);
			p.remove();
		} else if (words[0].equals("list")) {
			world.getEntities().forEach(System.out::println);
		} else if (words[0].equals("wait")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				BukkitRunnable.tick();
			}
		} else if (!words[0].isEmpty()) {
			System.out.println("Unknown line: " + line);
		}
		BukkitRunnable.tick();
	}

	private static void command(CommandSender sender, String[] words) {
		String name = words[0].substring(1);
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(name);
			if (command != null) {
				command.execute(sender, name, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + name);
	}

	private static Player player(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + name));
	}

	private static double distance(Entity a, Entity b) {
		Location x = a.getLocation(), y = b.getLocation();
		return Math.hypot(Math.hypot(x.x - y.x, x.y - y.y), x.z - y.z);
	}
}
