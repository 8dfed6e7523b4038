/*
 * Tests the Broadcast plug-in end to end on the stub server. start() builds a server in a fresh
 * temporary folder and optionally writes config.yml first. It then enables the plug-in from the
 * test class path and joins alex (an operator) in world and bob in nether. Tests drive the plug-in
 * with console lines and advance time with scheduler ticks. They then compare each player's
 * received list, or the saved config.yml, with the expected text.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class BroadcastTest {

	/**
	 * The default prefix with each & turned into §, so every test also checks the plug-in's colour
	 * translation.
	 */
	static final String PREFIX = "§7[§4Broadcast§7] §r";
	static final String FIRST = "§7Dies ist eine Testnachricht!";
	static final String SECOND = "§4Auto-Broadcaster by Alex Example";

	/**
	 * JUnit gives each test its own folder, but a second start() in one test reuses it and so
	 * reads the config.yml the first server saved.
	 */
	@TempDir
	File folder;
	Server server;

	// Starts the server on config.yml with these lines, the plug-in enabled, alex (an operator) in world, bob in nether.
	void start(String... config) throws Exception {
		// With no lines, no config.yml exists and the plug-in starts from its defaults.
		if (config.length > 0) {
			new File(folder, "plugins/Broadcast").mkdirs();
			Files.writeString(new File(folder, "plugins/Broadcast/config.yml").toPath(), String.join("\n", config));
		}
		// The constructor re-points the static Bukkit server, so after a second start() the
		// earlier server is no longer ticked by tick() or reached by console().
		server = new Server(folder, "world", "nether");
		server.getPluginManager().enablePlugin(getClass().getClassLoader());
		server.console("join alex world");
		server.console("op alex");
		server.console("join bob nether");
	}

	List<String> received(String player) {
		return server.players.get(player).received;
	}

	// What alex receives for the command he types.
	List<String> alex(String command) {
		// Cleared first so the list holds only this command's answers; it is the live list, so
		// later broadcasts are appended to it too.
		received("alex").clear();
		// Arguments start with their own space: " add x" becomes "/broadcast add x" and "" the
		// bare command, which answers with help.
		server.console("alex: /broadcast" + command);
		return received("alex");
	}

	void answers(String command, String... expected) {
		assertEquals(List.of(expected), alex(command));
	}

	void tick(int ticks) {
		server.getScheduler().tick(ticks);
	}

	@Test
	void enableWritesDefaults() throws Exception {
		start();
		// Map equality ignores key order; SnakeYAML reads 30 as an Integer and true as a Boolean.
		assertEquals(Map.of("Prefix", "&7[&4Broadcast&7] &r", "Intervall", 30, "AdminPermission", "broadcast.admin", "Random", true,
				"Nachrichten", List.of("&7Dies ist eine Testnachricht!", "&4Auto-Broadcaster by Alex Example"),
				"Worlds", List.of("world", "nether"), "Language", "de"),
				new Yaml().load(Files.readString(new File(folder, "plugins/Broadcast/config.yml").toPath())));
	}

	@Test
	void autoBroadcastInOrderReachesOnlyItsWorlds() throws Exception {
		start("Random: false", "Worlds: [world]");
		// 30 seconds at 20 ticks a second is 600 ticks; the first broadcast comes at tick 100, so
		// 99 ticks give nothing.
		tick(99);
		assertEquals(List.of(), received("alex"));
		// Ticks 100, 700 and 1300 give three broadcasts; in order mode the second list wraps back
		// to FIRST.
		tick(1 + 600 + 600);
		assertEquals(List.of(PREFIX + FIRST, PREFIX + SECOND, PREFIX + FIRST), received("alex"));
		assertEquals(List.of(), received("bob"));
	}

	@Test
	void autoBroadcastAtRandomSendsOneOfTheMessages() throws Exception {
		start();
		tick(100);
		assertEquals(1, received("alex").size());
		assertTrue(List.of(PREFIX + FIRST, PREFIX + SECOND).contains(received("alex").get(0)));
		// One random pick per broadcast, sent alike to both worlds.
		assertEquals(received("alex"), received("bob"));
	}

	@Test
	void autoBroadcastWithoutMessagesSendsNothing() throws Exception {
		start("Nachrichten: []");
		tick(100);
		assertEquals(List.of(), received("alex"));
	}

	@Test
	void helpInGermanAndEnglish() throws Exception {
		start();
		List<String> help = alex("");
		assertEquals(9, help.size());
		assertEquals("§7/broadcast <nachricht> - Macht einen Rundruf", help.get(0));
		start("Language: en");
		assertEquals("§7/broadcast <nachricht> - Broadcasts a message", alex("").get(0));
	}

	@Test
	void messageReachesEveryPlayer() throws Exception {
		// An empty world list still lets a manual broadcast reach bob in nether; bob's own attempt
		// is refused for lack of permission.
		start("Worlds: []");
		server.console("bob: /broadcast hi");
		answers(" hello &aall", PREFIX + "hello §aall");
		assertEquals(List.of("§7Du hast hierzu keine Berechtigung.", PREFIX + "hello §aall"), received("bob"));
	}

	@Test
	void addPutsAMessageIntoTheRotation() throws Exception {
		start("Random: false", "Nachrichten: [one]");
		server.console("bob: /broadcast add three");
		alex(" add &atwo");
		tick(100 + 600);
		// The reply comes at once, then "one" at tick 100 and "§atwo" at 700.
		assertEquals(List.of("§7Nachricht erfolgreich hinzugefügt.", PREFIX + "one", PREFIX + "§atwo"), received("alex"));
	}

	@Test
	void intervalShowsAndSets() throws Exception {
		start();
		answers(" interval", "§7Nachrichten-Intervall: §630");
		answers(" interval 5", "§7Intervall: §65§7 Seconds.", "§7Änderungen werden nach einem Reload wirksam.");
		answers(" interval 14401", "§7Der Intervall ist zu kurz oder zu lang!");
		answers(" interval x", "§7Bitte eine Zahl als Intervall in Sekunden angeben!");
		server.console("bob: /broadcast interval 60");
		assertEquals(List.of("§7Du hast hierzu keine Berechtigung."), received("bob"));
		// Shows the stored 5 even though the running timer keeps its old interval until a reload.
		answers(" interval", "§7Nachrichten-Intervall: §65");
	}

	@Test
	void optionOrderAndRandom() throws Exception {
		start();
		answers(" option order", "§7Nachrichten-Konfiguration:§6Order");
		answers(" option random", "§7Nachrichten-Konfiguration:§6Random");
		answers(" option always", "§7/broadcast option <order | random>");
	}

	@Test
	void prefixIsSet() throws Exception {
		start();
		answers(" prefix &c[BC]", "§7Prefix set: §r§c[BC] §r");
		answers(" hi", "§c[BC] §rhi");
	}

	@Test
	void addAndRemoveWorlds() throws Exception {
		start();
		answers(" addworld end", "§7Diese Welt existiert nicht.");
		answers(" removeworld end", "§7Diese Welt existiert nicht.");
		answers(" addworld nether", "§7Diese Welt ist bereits hinzugefügt.");
		answers(" removeworld nether", "§7Du hast die Welt erfolgreich entfernt:§b nether");
		answers(" removeworld nether", "§7Diese Welt ist nicht hinzugefügt und kann solange auch nicht entfernt werden.");
		tick(100);
		// With nether removed, bob misses the broadcast at tick 100; once nether is added back he
		// gets the one at tick 700.
		assertEquals(List.of(), received("bob"));
		answers(" addworld nether", "§7Du hast die Welt erfolgreich hinzugefügt: §bnether");
		tick(600);
		assertEquals(1, received("bob").size());
	}

	@Test
	void stopDisablesAndARestartGivesBackTheChanges() throws Exception {
		start();
		for (String command : List.of(" add new", " interval 60", " option order", " prefix &c[BC]", " removeworld nether")) {
			alex(command);
		}
		answers(" stop", "§7Plugin deaktiviert!");
		tick(1000);
		// Only the stop reply arrives, so the repeating task was cancelled.
		assertEquals(List.of("§7Plugin deaktiviert!"), received("alex"));
		start();
		// The restart reads the saved settings: 60 seconds is 1200 ticks, so broadcasts come at
		// ticks 100, 1300 and 2500, in order, with the new prefix, and the added message comes
		// third.
		tick(100 + 1200 + 1200);
		assertEquals(List.of("§c[BC] §r" + FIRST, "§c[BC] §r" + SECOND, "§c[BC] §rnew"), received("alex"));
		assertEquals(List.of(), received("bob"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		start();
		List<String> console = new ArrayList<String>();
		server.console = console::add;
		// No "NAME:" prefix, so the stub dispatches it with the console as sender.
		server.console("broadcast hi");
		assertEquals(List.of("§cDu musst ein Spieler sein!"), console);
	}
}
