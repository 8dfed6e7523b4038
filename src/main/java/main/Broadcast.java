/*
 * Sends configured chat messages to online players at a fixed interval, but only to players
 * standing in a chosen set of worlds. On enable, loadConfig writes any missing defaults to the
 * config file and copies its values into the public fields. The command executor changes those
 * same fields while the server runs, and saveMessages writes them back on disable. A synchronous
 * repeating task started after loading picks each message either at random or in rotation, tracked
 * by aktuell.
 */
package main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Broadcast extends JavaPlugin {

	public ArrayList<String> nachrichten = new ArrayList<String>();
	public String prefix = "§7[§4Broadcast§7] §r";
	public String permission = "broadcast.admin";
	public LanguagePack pack = new LanguagePack(this);
	public String lang;
	public ArrayList<World> worlds = new ArrayList<World>();

	
	public boolean random = true;
	public int interval = 30; // 30 Sekunden Intervall
	/**
	 * Index of the next message in order mode; kept between ticks of the repeating task and
	 * wrapped to 0 once it reaches the list size.
	 */
	private int aktuell = 0;
	
	@Override
	public void onEnable() {
		
		// Datei-Zeugs
		loadConfig();
		// Zusätzliches Zeugs
		getCommand("broadcast").setExecutor(new bccmd(this));
		// Must run after loadConfig, because the scheduling call reads interval only once, when
		// the task is created.
		startBroadcasting();
	}
	
	@Override
	public void onDisable() {
		saveMessages();
	}
	
	// Wird bei Pluginstart ausgeführt.
		private void loadConfig(){
			FileConfiguration cfg = this.getConfig();
			
			cfg.addDefault("Prefix", "&7[&4Broadcast&7] &r");
			cfg.addDefault("Intervall", 30);
			cfg.addDefault("AdminPermission", "broadcast.admin");
			cfg.addDefault("Random", true);
			ArrayList<String> testnachricht = new ArrayList<String>();
			testnachricht.add("&7Dies ist eine Testnachricht!");
			testnachricht.add("&4Auto-Broadcaster by Alex Example");
			cfg.addDefault("Nachrichten", testnachricht);
			// Welten, in denen es Broadcastet
			List<String> welten = new ArrayList<>();
			// The default world list holds every world loaded at enable time; it is written only
			// when the "Worlds" key is missing from the file.
			for (World w : Bukkit.getWorlds()) {
				welten.add(w.getName());
			}
			cfg.addDefault("Worlds", welten);
			cfg.addDefault("Language", "de");
			
			// With copyDefaults set, saveConfig on the next line writes the missing default keys
			// into the file, so the reads below always find a value.
			cfg.options().copyDefaults(true);
			
			this.saveConfig();
			
			// Stored text uses '&' colour codes; they are converted to the section-sign form that
			// chat formatting expects.
			prefix = cfg.getString("Prefix").replaceAll("&", "§"); 
			for (String s : cfg.getStringList("Nachrichten")) {
				nachrichten.add(s.replaceAll("&", "§"));
			}
			interval = this.getConfig().getInt("Intervall");
			permission = this.getConfig().getString("AdminPermission");
			random = this.getConfig().getBoolean("Random");
			lang = pack.getLanguage();
			for (String s : this.getConfig().getStringList("Worlds")) {
				World world = Bukkit.getWorld(s);
				// Nicht (mehr) existierende Welten überspringen
				if (world != null) {
					worlds.add(world);
				}
			}
		}
	
	// wird bei Pluginstop ausgeführt.
		private void saveMessages(){
			ArrayList<String> speicherNachrichten = new ArrayList<String>();
			for(String s : nachrichten) {
				// Reverses the conversion done on load, so the file keeps the '&' form that
				// loadConfig expects next time.
				s = s.replaceAll("§", "&");
				speicherNachrichten.add(s);
			}
			this.getConfig().set("Nachrichten", speicherNachrichten);
			this.getConfig().set("Intervall", interval);
			this.getConfig().set("Random", random);
			this.getConfig().set("Prefix", prefix.replaceAll("§", "&"));
			List<String> welten = new ArrayList<String>();
			for (World w : worlds) {
				welten.add(w.getName());
			}
			this.getConfig().set("Worlds", welten);
			this.saveConfig();
		}
	// Startet in bestimmten Zeitintervallen das Broadcasten von Nachrichten.
		private void startBroadcasting(){
			final Random rnd = new Random();
			// The first run is delayed 100 ticks (5 s at 20 ticks per second), and the period is
			// 20*interval ticks, e.g. 30 s gives 600 ticks; a later change to interval does not
			// reschedule the task and only applies after the saved value is reloaded.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
				public void run(){
					// Ohne Nachrichten gibt es nichts zu senden
					if(nachrichten.isEmpty()){
						return;
					}
					// Wenn eine Nachricht ZUFÄLLIG ausgewählt wird.
					if(random){
						// Zufällige Zahl wählen.
						int zahl = rnd.nextInt(nachrichten.size());
						// Nachricht senden
						broadcastMessage(prefix + nachrichten.get(zahl));
						
					} else {
						// Also catches the list having changed size; with two messages the index
						// runs 0, 1, then 2 resets to 0.
						if(aktuell >= nachrichten.size()){
							aktuell = 0;
						}
						broadcastMessage(prefix + nachrichten.get(aktuell));
						aktuell ++;
					}
				}
			}, 100L, 20*interval);
		}
		
		private void broadcastMessage(String msg){
			// Geht jeden Spieler durch
			for(Player p : Bukkit.getOnlinePlayers()){
				// Players in worlds that are not in the list receive nothing; worlds removed by
				// command stop receiving at once.
				if (worlds.contains(p.getWorld())) {
					p.sendMessage(msg);
				}
			}
		}
}
