// Stand-in for the Bukkit server API (not served here): runs plug-ins' repeating tasks, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long next;
		long period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick = 0;

	/**
	 * Returns nothing here, unlike Bukkit, which returns the new task's id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = currentTick + delay;
		task.period = period;
		tasks.add(task);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : tasks) {
				if (task.next <= currentTick) {
					task.next += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
