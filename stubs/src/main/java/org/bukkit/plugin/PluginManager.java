// Stand-in for the Bukkit server API (not served here): enables plug-ins from their plugin.yml and disables them.
package org.bukkit.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	public final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Server server;

	public PluginManager(Server server) {
		this.server = server;
	}

	// Creates the main class that the plugin.yml of this class loader names, and enables it.
	public JavaPlugin enablePlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		Class<?> main = loader.loadClass((String) description.get("main"));
		JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		@SuppressWarnings("unchecked")
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		plugin.init(server, new File(server.folder, "plugins/" + name), commands.keySet());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	// Its command no longer runs and its tasks are cancelled.
	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin)) {
			plugin.onDisable();
			server.getScheduler().cancelTasks(plugin);
		}
	}
}
