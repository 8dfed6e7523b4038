// Stand-in for the Bukkit server API (not served here): a command.
package org.bukkit.command;

public class Command {
}
