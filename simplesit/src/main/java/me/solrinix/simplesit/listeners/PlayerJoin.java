/*
 * When an operator joins and checkForUpdates is enabled in config, fetches the plugin's public
 * resource page on an asynchronous task and compares a version found there with the running
 * plugin's version, messaging the operator when they differ. Any failure while connecting, reading
 * or parsing is caught and reported to the operator as a failed update check.
 */
package me.solrinix.simplesit.listeners;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import me.solrinix.simplesit.SimpleSit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoin implements Listener{

	private SimpleSit simpleSit;
	
	public PlayerJoin(SimpleSit simpleSit){
		this.simpleSit = simpleSit;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		if(player.isOp()){
			checkForUpdate(player);
		}
	}
	
	private void checkForUpdate(Player player) {

        if (simpleSit.getConfig().getBoolean("checkForUpdates")) {

            new BukkitRunnable()
            {
                @Override
                public void run() {
                    try {
                        URL url = new URL("https://www.spigotmc.org/resources/simple-sit.14706/");
                        URLConnection conn = url.openConnection();
                        conn.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
                        // The connect attempt gives up after 5000 milliseconds, which lands in the
                        // catch block.
                        conn.setConnectTimeout(5000);
                        conn.connect();

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            // The marker line is split on hyphens: "Update Checker: a-1.2-1.8"
                            // gives version "1.2" and mcVersion "1.8". A line with fewer than two
                            // hyphens throws, and the catch below turns that into the error
                            // message.
                            if (line.contains("Update Checker: ")) {
                                String version = line.split("-")[1];
                                String mcVersion = line.split("-")[2];
                                String currentVersion = simpleSit.getDescription().getVersion();

                                // Any difference counts, compared ignoring case, so an older
                                // published version also triggers the notice.
                                if (!version.equalsIgnoreCase(currentVersion)) {
                                    player.sendMessage("§bSimple Sit§f| §7Version: §3" + version + "§7 is available for " + mcVersion + "!");
                                    player.sendMessage("§bSimple Sit§f| §7You can disable 'checkForUpdates' in the config.");
                                }
                            }
                        }
                        reader.close();
                    }
                    catch (Exception ex) {
                        player.sendMessage("§bSimple Sit§f| §cError, §7unable to check for updates.");
                        player.sendMessage("§bSimple Sit§f| §7You can disable 'checkForUpdates' in the config.");
                    }
                }
            }.runTaskAsynchronously(simpleSit);
        }
    }
}
