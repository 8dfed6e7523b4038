/*
 * Supplies the configured language code and two message tables, one German and one English, that
 * the command executor reads by fixed index. Each table call builds a new 50-slot array on every
 * invocation, fills slots 0 to 21 and leaves the rest null. Both tables fill the same indices, so
 * one index gives the same message in either language: 0 to 6, 15 and 16 hold help lines, and the
 * others hold feedback texts. Assignment order inside the methods has no effect, because the
 * caller decides display order.
 */
package main;

public class LanguagePack {
	
	private Broadcast plugin;
	
	public LanguagePack(Broadcast plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Reads the "Language" key from the plugin's config on each call; loadConfig stores the result
	 * once in the plugin's lang field.
	 */
	public String getLanguage(){
		return plugin.getConfig().getString("Language");
	}
	
	/**
	 * German table; an index added here needs a matching entry in getEnglisch, or the English
	 * table returns null for it.
	 */
	public String[] getGerman(){
		String[] msg = new String[50];
		msg[0] = "§7/broadcast <nachricht> - Macht einen Rundruf";
		msg[1] = "§7/broadcast add <nachricht> - Fügt eine Nachricht hinzu";
		msg[2] = "§7/broadcast interval - Zeigt den Intervall der Nachrichten an";
		msg[3] = "§7/broadcast interval <Sekunden> - Setzt den Intervall für Nachrichten";
		msg[4] = "§7/broadcast option <order | random> - Nachricht zufällig oder nach Reihenfolge";
		msg[5] = "§7/broadcast prefix <prefix> - Setzt den Prefix";
		msg[15] = "§7/broadcast addworld <world> - Fügt eine Welt hinzu";
		msg[16] = "§7/broadcast removeworld <world> - Entfernt eine Welt";
		msg[6] = "§7/broadcast stop - Stoppt das Plugin";
		msg[7] = "§7Nachricht erfolgreich hinzugefügt.";
		msg[8] = "§7Nachrichten-Intervall: §6";
		msg[9] = "§7Der Intervall ist zu kurz oder zu lang!";
		msg[10] = "§7Änderungen werden nach einem Reload wirksam.";
		msg[11] = "§7Bitte eine Zahl als Intervall in Sekunden angeben!";
		msg[12] = "§7Du hast hierzu keine Berechtigung.";
		msg[13] = "§7Nachrichten-Konfiguration:";
		msg[14] = "§7Plugin deaktiviert!";
		msg[17] = "§7Diese Welt ist bereits hinzugefügt.";
		msg[18] = "§7Du hast die Welt erfolgreich hinzugefügt:";
		msg[19] = "§7Diese Welt existiert nicht.";
		msg[20] = "§7Diese Welt ist nicht hinzugefügt und kann solange auch nicht entfernt werden.";
		msg[21] = "§7Du hast die Welt erfolgreich entfernt:";
		return msg;
	}
	
	/**
	 * English table, using the same slot numbers as getGerman.
	 */
	public String[] getEnglisch(){
		String[] msg = new String[50];
		msg[0] = "§7/broadcast <nachricht> - Broadcasts a message";
		msg[1] = "§7/broadcast add <nachricht> - Add a message";
		msg[2] = "§7/broadcast interval - Displays the message interval";
		msg[3] = "§7/broadcast interval <Sekunden> - Sets the message interval";
		msg[4] = "§7/broadcast option <order | random> - Broadcast messages order or random";
		msg[5] = "§7/broadcast prefix <prefix> - Sets the prefix";
		msg[6] = "§7/broadcast stop - Stops this plugin";
		msg[15] = "§7/broadcast addworld <world> - Adds a world";
		msg[16] = "§7/broadcast removeworld <world> - Removes a world";
		msg[7] = "§7Messages successfully added.";
		msg[8] = "§7Message-Interval: §6";
		msg[9] = "§7The interval is too short or too long";
		msg[10] = "§7Changes will take effect after a reload";
		msg[11] = "§7Please specify the time in seconds";
		msg[12] = "§7You don't habe permission to use this command.";
		msg[13] = "§7Message-Configuration:";
		msg[14] = "§7Plugin stopped!";
		msg[17] = "§7This world is already added.";
		msg[18] = "§7You habe added the world:";
		msg[19] = "§7This world does not exists.";
		msg[20] = "§7This world is not in the system and cant be remove.";
		msg[21] = "§7You habe removed the world:";
		return msg;
	}

}
