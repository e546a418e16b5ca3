/*
 * Runs SimpleSit inside the console harness in Server: each test starts a server, loads the
 * plug-in from where its classes were compiled, passes console lines to Server.run and checks what
 * System.out captured. A static URL handler answers every https request from the page field, so
 * the update checker reads whatever page a test sets. Before each test the config file is deleted,
 * so the plug-in writes its defaults unless the test writes a config before calling load(). Output
 * is captured per test and System.out is restored afterwards.
 */
package me.solrinix.simplesit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

import me.solrinix.simplesit.core.Sit;
import me.solrinix.simplesit.events.PlayerExitSeatEvent;
import me.solrinix.simplesit.events.PlayerSitEvent;
import me.solrinix.simplesit.listeners.ArmorStandListener;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Starts the stand-in server, loads SimpleSit from its plugin.yml as the console does, and plays the console's lines.
class SimpleSitTest {

	/**
	 * Start of how the list command prints a seat: Entity.toString gives the class name, the name
	 * and then Location's format, which ends with the yaw, so tests append " yaw ..." after it.
	 */
	private static final String SEAT = "ArmorStand ArmorStand at (0.00, 62.30, 0.00)";

	// the update page that https serves; null when it can't be read
	private static String page;

	static {
		// The JVM accepts only one factory, so it is set in a static initializer that runs once
		// per class load. Returning null for any other protocol leaves that protocol to the
		// default handler.
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL url) {
				return new URLConnection(url) {
					public void connect() throws IOException {
						// A null page makes connect fail with an IOException, which is the case
						// where updateCheckOnOperatorsJoin expects the "unable to check" notice.
						if (page == null) throw new IOException("unreachable");
					}

					public InputStream getInputStream() {
						// Reads page each time it is called, so the value set just before a load
						// is the one served.
						return new ByteArrayInputStream(page.getBytes(UTF_8));
					}
				};
			}
		});
	}

	/**
	 * This is a relative path, so it resolves against the JVM's working directory.
	 */
	private final File config = new File("plugins/SimpleSit/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so that stop() can put the real System.out back.
	 */
	private final PrintStream stdout = System.out;

	@BeforeEach
	void start() {
		// mkdirs lets a test write a config before load(), and delete makes every other test start
		// from the default config.
		config.getParentFile().mkdirs();
		config.delete();
		// Autoflush makes each println land in out at once.
		System.setOut(new PrintStream(out, true, UTF_8));
		Server.start();
	}

	@AfterEach
	void stop() throws Exception {
		Server.stop();
		System.setOut(stdout);
	}

	private SimpleSit load() throws Exception {
		// The code source location is the classes folder or jar that holds plugin.yml. Going
		// through toURI decodes escaped characters in the path, for example %20 for a space.
		return (SimpleSit) Server.load(new File(SimpleSit.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
	}

	// what the lines print, with what was printed before them
	private String run(String... lines) {
		for (String line : lines) {
			Server.run(line);
		}
		// Returns everything captured since the last reset, including output from load, and then
		// empties the buffer. A call with no lines only drains it.
		String text = out.toString(UTF_8);
		out.reset();
		return text;
	}

	@Test
	void startWritesTheDefaultConfig() throws Exception {
		load();
		String written = Files.readString(config.toPath());
		assertTrue(written.contains("sitPermissionDefault: 'true'"));
		assertTrue(written.contains("sitFail: '&cYou can''t sit in the air!'"));
		assertTrue(written.contains("checkForUpdates: true"));
	}

	@Test
	void permissionDefaultComesFromTheConfig() throws Exception {
		Files.writeString(config.toPath(), "sitPermissionDefault: op\n");
		load();
		// A line with no player name runs as the console, whose messages print without a "[name]"
		// prefix. That is why the console's refusal is matched after a newline.
		String text = run("join Steve", "join Admin op", "Steve /sit", "Admin /sit", "/sit");
		assertTrue(text.contains("[Steve] §cSorry but you can't use this command!"));
		assertTrue(text.contains("[Admin] §bYou are now sitting."));
		assertTrue(text.contains("\n§cSorry but you can't use this command!"));
	}

	@Test
	void invalidPermissionDefaultAlertsAndFallsBackToTrue() throws Exception {
		Files.writeString(config.toPath(), "sitPermissionDefault: maybe\n");
		// Admin joins before load so that an operator is online when the alert is sent. The alert
		// also reaches the console first, which is why the text starts with it.
		run("join Admin op");
		load();
		String text = run("join Steve", "Steve /sit");
		String alert = "§bSimple Sit§f| §7§cError while loading : Config : sitPermissionDefault §l'maybe' is invalid!";
		assertTrue(text.startsWith(alert));
		assertTrue(text.contains("[Admin] " + alert));
		assertTrue(text.contains("[Steve] §bYou are now sitting."));
	}

	@Test
	void sitAndStandUp() throws Exception {
		load();
		String text = run("join Steve", "Steve /sit", "list");
		assertTrue(text.contains("[Steve] §bYou are now sitting."));
		assertTrue(text.contains(SEAT + " yaw 0.0 rider Steve visible false basePlate false gravity false effects [ABSORPTION"));
		text = run("Steve /sit", "list");
		assertTrue(text.contains("[Steve] §bYou are no longer sitting."));
		assertTrue(text.contains("Player Steve at (0.00, 64.30, 0.00)"));
		assertFalse(text.contains("ArmorStand"));
	}

	@Test
	void noSeatInTheAir() throws Exception {
		load();
		// jump leaves Steve off the ground, so /sit refuses and no seat is spawned.
		String text = run("join Steve", "jump Steve", "Steve /sit", "list");
		assertTrue(text.contains("[Steve] §cYou can't sit in the air!"));
		assertFalse(text.contains("ArmorStand"));
	}

	@Test
	void gettingOffStandsUp() throws Exception {
		load();
		String text = run("join Steve", "Steve /sit", "sneak Steve", "list");
		assertTrue(text.contains("[Steve] §bYou are no longer sitting."));
		assertFalse(text.contains(SEAT));
		text = run("Steve /sit", "tp Steve 10 64 10", "list");
		assertTrue(text.contains("[Steve] §bYou are no longer sitting."));
		assertTrue(text.contains("Player Steve at (0.00, 64.60, 0.00)"));
		assertFalse(text.contains("ArmorStand"));
	}

	@Test
	void leavingTheGameRemovesTheSeat() throws Exception {
		load();
		assertFalse(run("join Steve", "Steve /sit", "quit Steve", "list").contains(SEAT));
	}

	@Test
	void dyingRemovesTheSeat() throws Exception {
		load();
		String text = run("join Steve", "Steve /sit", "die Steve", "list");
		assertTrue(text.contains("[Steve] §bYou are no longer sitting."));
		assertFalse(text.contains(SEAT));
	}

	@Test
	void onlySeatsAreKeptFromBeingManipulated() throws Exception {
		load();
		assertTrue(run("join Steve", "Steve /sit", "join Alex", "click Alex").endsWith("click cancelled\n"));
		// After Steve stands up and a tick passes, a plain armor stand spawned at his location is
		// not a seat, so clicking it is not cancelled.
		run("Steve /sit", "wait 1");
		// Takes the first online player to be Steve, who joined first.
		Player steve = Bukkit.getOnlinePlayers().iterator().next();
		steve.getLocation().getWorld().spawn(steve.getLocation(), ArmorStand.class);
		assertTrue(run("click Steve").endsWith("click passed\n"));
	}

	@Test
	void seatTurnsWithItsRider() throws Exception {
		load();
		assertTrue(run("join Steve", "Steve /sit", "look Steve 90", "list").contains(SEAT + " yaw 90.0 rider Steve"));
	}

	private String updateNotices(String page, String joinLine) throws Exception {
		// Each call starts another server and loads again, so a config written between calls, as
		// with checkForUpdates: false, is read by the next load.
		SimpleSitTest.page = page;
		Server.start();
		load();
		// Drops the load output so that only what follows the join is returned. That output is
		// read only after Server.stop returns.
		run();
		Server.run(joinLine);
		Server.stop();
		return run();
	}

	@Test
	void updateCheckOnOperatorsJoin() throws Exception {
		String newer = "<li>Update Checker: -2.0-1.21-</li>";
		assertTrue(updateNotices(newer, "join Admin op").contains("[Admin] §bSimple Sit§f| §7Version: §32.0§7 is available for 1.21!\n"
				+ "[Admin] §bSimple Sit§f| §7You can disable 'checkForUpdates' in the config."));
		assertEquals("", updateNotices("<li>Update Checker: -1.0-1.21-</li>", "join Admin op"));
		assertTrue(updateNotices(null, "join Admin op").contains("[Admin] §bSimple Sit§f| §cError, §7unable to check for updates."));
		assertEquals("", updateNotices(newer, "join Steve"));
		Files.writeString(config.toPath(), "checkForUpdates: false\n");
		assertEquals("", updateNotices(newer, "join Admin op"));
	}

	@Test
	void stopDeletesEverySeat() throws Exception {
		load();
		run("join Steve", "Steve /sit");
		Server.stop();
		String text = run("list");
		assertTrue(text.contains("Player Steve at (0.00, 64.30, 0.00)"));
		assertFalse(text.contains("ArmorStand"));
	}

	@Test
	void olderTaskRemovesOnlyUnusedSeats() throws Exception {
		run("join Steve", "join Alex");
		// No plug-in is loaded here. Sit is driven directly, both players are seated, and then
		// Steve leaves his stand so that exactly one stand is left without a rider.
		Sit sit = new Sit();
		Bukkit.getOnlinePlayers().forEach(sit::sit);
		Player steve = Bukkit.getOnlinePlayers().iterator().next();
		steve.leaveVehicle();
		new ArmorStandListener(sit).run();
		assertEquals(1, sit.getArmorStands().size());
		// list only drains the buffer; the removal message was printed by ArmorStandListener.run.
		assertTrue(run("list").contains("Removed 1 unused seats!"));
	}

	@Test
	void apiSeatsAndTellsWhoSits() throws Exception {
		SimpleSit plugin = load();
		run("join Steve");
		Player steve = Bukkit.getOnlinePlayers().iterator().next();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onSit(PlayerSitEvent e) {
				e.setMessage("Take a seat");
			}

			@EventHandler
			public void onExit(PlayerExitSeatEvent e) {
				e.setMessage("Off you go");
			}
		}, plugin);
		// seat toggles: the first call seats Steve and the second stands him up. The listener's
		// setMessage calls replace both messages that are sent to him.
		SimpleSit.seat(steve);
		assertTrue(SimpleSit.isSitting(steve));
		SimpleSit.seat(steve);
		assertFalse(SimpleSit.isSitting(steve));
		assertEquals("[Steve] Take a seat\n[Steve] Off you go\n", run());
	}
}
