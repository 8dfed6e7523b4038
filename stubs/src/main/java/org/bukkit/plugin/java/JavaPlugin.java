// Stand-in for the Bukkit server API (not served here): the base of a plug-in, which the server loads from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private final FileConfiguration config = new FileConfiguration();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	// Called by the server before onEnable: reads config.yml when it exists.
	public void init(Server server, File dataFolder, Set<String> commandNames) throws IOException {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		if (configFile.exists()) {
			config.load(configFile);
		}
		for (String name : commandNames) {
			commands.put(name, new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
