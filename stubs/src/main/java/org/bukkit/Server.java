// Stand-in for the Bukkit server (not served here): loads plugins/*.jar, ticks the scheduler and reads console lines:
// "join NAME WORLD", "op NAME", "NAME: /command ..." (a player types it), "command ..." (the console types it), "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	public final File folder;
	public final List<World> worlds = new ArrayList<World>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public CommandSender console = System.out::println;
	public boolean running = true;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager(this);

	/**
	 * Bukkit's Server is an interface supplied by the server software; this stub is a class built
	 * directly around a folder and world names.
	 */
	public Server(File folder, String... worldNames) {
		this.folder = folder;
		for (String name : worldNames) {
			worlds.add(new World(name));
		}
		Bukkit.setServer(this);
	}

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		String name = words[0].replaceFirst(":$", "");
		if (words[0].equals("stop")) {
			new ArrayList<JavaPlugin>(pluginManager.plugins).forEach(pluginManager::disablePlugin);
			running = false;
		} else if (words[0].equals("join") && words.length == 3 && getWorld(words[2]) != null) {
			players.put(words[1], new Player(words[1], getWorld(words[2])));
		} else if (words[0].equals("op") && words.length == 2 && players.containsKey(words[1])) {
			players.get(words[1]).op = true;
		} else if (players.containsKey(name) && words.length > 1 && words[1].startsWith("/")) {
			dispatch(players.get(name), line.substring(line.indexOf('/') + 1).trim().split(" +"));
		} else {
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : pluginManager.plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				// The return value is ignored here, whereas Bukkit sends the command's plugin.yml
				// usage text when onCommand returns false.
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	// Run in a server folder, with the world names as arguments ("world" when none are given).
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args.length == 0 ? new String[] { "world" } : args);
		new File("plugins").mkdirs();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.pluginManager.enablePlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }));
		}
		// Console lines and ticks run one at a time.
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				synchronized (server) {
					server.scheduler.tick(1);
				}
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (server.running) {
			String line = in.readLine();
			synchronized (server) {
				server.console(line == null ? "stop" : line);
			}
		}
	}
}
