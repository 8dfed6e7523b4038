/*
 * Handles the /broadcast command for players only and rejects console and other senders. For each
 * call it picks a message table by the plugin's lang value, with German for any code other than
 * "en". It then dispatches on the first argument to subcommands that read or change the public
 * fields on the Broadcast instance, each guarded by plugin.permission. Message, order, prefix and
 * world changes are seen by the running broadcast task at once; an interval change only updates
 * the field. Every path returns true.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class bccmd implements CommandExecutor {
	
	private Broadcast plugin;
	private LanguagePack pack;
	
	/**
	 * Reassigned on each command, so a changed language applies without rebuilding the executor.
	 */
	private String[] msg;
	
	public bccmd(Broadcast plugin){
		this.plugin = plugin;
		pack = plugin.pack;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)){
			cs.sendMessage("§cDu musst ein Spieler sein!");
			return true;
		}
		Player p = (Player)cs;
		// Sprachpaket wählen
		if(plugin.lang.equals("de")){
			msg = pack.getGerman();
		} else if (plugin.lang.equals("en")){
			msg = pack.getEnglisch();
		} else {
			msg = pack.getGerman();
		}
		// Help output order is 0 to 5, then 15 and 16, then 6.
		if(args.length == 0){
			// /broadcast help
			p.sendMessage(msg[0]);
			p.sendMessage(msg[1]);
			p.sendMessage(msg[2]);
			p.sendMessage(msg[3]);
			p.sendMessage(msg[4]);
			p.sendMessage(msg[5]);
			p.sendMessage(msg[15]);
			p.sendMessage(msg[16]);
			p.sendMessage(msg[6]);
			return true;
		}
		if(args.length > 0)
		{
			
			// /broadcast add <msg>
			if(args[0].equalsIgnoreCase("add") && args.length > 1){
				if(p.hasPermission(plugin.permission)){
					String s = "";
					// Words are joined with a leading space that substring(1) removes, e.g.
					// ["add","Hi","all"] gives " Hi all", then "Hi all".
					for(int i = 1; i <= args.length - 1; i++){
						s = s + " " + args[i];
					}
					s = s.substring(1, s.length());
					plugin.nachrichten.add(s.replaceAll("&", "§"));
					p.sendMessage(msg[7]);
				} else {
					p.sendMessage(msg[12]);
				}
				
			// /broadcast interval
			} else if(args[0].equalsIgnoreCase("interval") && args.length == 1){
				if(p.hasPermission(plugin.permission)){
					p.sendMessage(msg[8] + plugin.interval);
				} else {
					p.sendMessage(msg[12]);
				}
				
			// /broadcast interval <Zeit>	
			} else if(args[0].equalsIgnoreCase("interval") && args.length == 2){
				if(p.hasPermission(plugin.permission)){
					try{
						int zeit = Integer.parseInt(args[1]);
						// Accepts 5 to 14400 seconds inclusive; "4" or "20000" get msg[9], and
						// non-numeric input reaches the catch.
						if(zeit >= 5 && zeit <= 1440*10){
							plugin.interval = zeit;
							p.sendMessage("§7Intervall: §6" + zeit + "§7 Seconds.");
							p.sendMessage(msg[10]);
						} else {
							p.sendMessage(msg[9]);
						}
					} catch(NumberFormatException e){
						p.sendMessage(msg[11]);
					}
				} else {
					p.sendMessage(msg[12]);
				}
				
				// /broadcast stop
			} else if(args[0].equalsIgnoreCase("stop") && args.length == 1){
				if(p.hasPermission(plugin.permission)){
					p.sendMessage(msg[14]);
					// Disabling the plugin runs onDisable, which saves the current messages and
					// settings.
					plugin.getServer().getPluginManager().disablePlugin(plugin);
				} else {
					p.sendMessage(msg[12]);
				}				
				
				// /broadcast option
			} else if (args[0].equalsIgnoreCase("option")){
				if(p.hasPermission(plugin.permission)){
					if(args.length == 2){
						if(args[1].equalsIgnoreCase("order")){
							plugin.random = false;
							p.sendMessage(msg[13] + "§6Order");
						} else if(args[1].equalsIgnoreCase("random")){
							plugin.random = true;
							p.sendMessage(msg[13] + "§6Random");
						} else {
							p.sendMessage("§7/broadcast option <order | random>");
						}
					} else {
						p.sendMessage("§7/broadcast option <order | random>");
					}
				} else {
					p.sendMessage(msg[12]);
				}
				
				// /broadcast prefix <prefix>
			} else if(args[0].equalsIgnoreCase("prefix")){
				if(p.hasPermission(plugin.permission)){
					if(args.length == 2){
						// Only a single word is taken as the prefix; " §r" is appended to reset
						// formatting between prefix and message.
						String newPrefix = args[1].replaceAll("&", "§") + " §r";
						plugin.prefix = newPrefix;
						p.sendMessage("§7Prefix set: §r" + newPrefix);
					} else {
						p.sendMessage("§7/broadcast prefix <prefix>");
					}
				} else {
					p.sendMessage(msg[12]);
				}
				
				// /broadcast addWorld <world>
			} else if(args[0].equalsIgnoreCase("addworld") && args.length == 2){
				if(p.hasPermission(plugin.permission)){
					String worldname = args[1];
					if (Bukkit.getWorld(worldname) != null) {
						// World lookup is by name through Bukkit, and the list check relies on
						// World equality.
						if (plugin.worlds.contains(Bukkit.getWorld(worldname))) {
							p.sendMessage(msg[17]);
						} else {
							p.sendMessage(msg[18] + " §b" + worldname);
							plugin.worlds.add(Bukkit.getWorld(worldname));
						}
					} else {
						p.sendMessage(msg[19]);
					}
				} else {
					p.sendMessage(msg[12]);
				}
				// Returns early, with the same result as the shared return at the end.
				return true;
				
				// /broadcast removeworld <world>
			} else if (args[0].equalsIgnoreCase("removeworld") && args.length == 2){
				if (p.hasPermission(plugin.permission)) {
					String worldname = args[1];
					if (Bukkit.getWorld(worldname) != null) {
						if (plugin.worlds.contains(Bukkit.getWorld(worldname))) {
							plugin.worlds.remove(Bukkit.getWorld(worldname));
							p.sendMessage(msg[21] + "§b " + worldname);
						} else {
							p.sendMessage(msg[20]);
						}
					} else {
						p.sendMessage(msg[19]);
					}
				} else {
					p.sendMessage(msg[12]);
				}
				return true;
				
				// /broadcast <msg>
			} else {
				if(p.hasPermission(plugin.permission)){
					String s = "";
					for(int i = 0; i <= args.length - 1; i++){
						s = s + " " + args[i];
					}
					// Codes are converted before the leading space is dropped, e.g. ["&aHi"] gives
					// " &aHi", then " §aHi", then "§aHi".
					s = s.replaceAll("&", "§");
					s = s.substring(1, s.length());
					Bukkit.broadcastMessage(plugin.prefix + s);
				} else {
					p.sendMessage(msg[12]);
				}
			}
		}
		return true;
	}

}
