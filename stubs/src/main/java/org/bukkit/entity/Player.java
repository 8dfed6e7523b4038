// Stand-in for the Bukkit server API (not served here): a player, who prints what he receives as [NAME] text.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public final String name;
	public final List<String> received = new ArrayList<String>();
	public boolean op;
	private final World world;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	// An operator has every permission, other players have none.
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
