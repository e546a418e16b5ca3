// Stand-in of Bukkit's BukkitRunnable: tasks run on the console's ticks, or on a thread of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static final List<Thread> threads = new ArrayList<>();

	private long wait, period;
	private boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		schedule(delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		schedule(delay, Math.max(period, 1));
	}

	public void runTaskAsynchronously(JavaPlugin plugin) {
		Thread thread = new Thread(this);
		threads.add(thread);
		thread.start();
	}

	/**
	 * Scheduling twice is allowed here; Bukkit throws IllegalStateException when the task is
	 * already scheduled.
	 */
	private void schedule(long delay, long period) {
		wait = delay;
		this.period = period;
		tasks.add(this);
	}

	// one tick of the server: runs each task that is due
	public static void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.cancelled && --task.wait <= 0) {
				task.run();
				task.wait = task.period;
				if (task.period == 0) task.cancel();
			}
			if (task.cancelled) tasks.remove(task);
		}
	}

	// waits for the tasks that run on threads of their own, and cancels the others
	public static void finish() throws InterruptedException {
		for (Thread thread : threads) {
			thread.join();
		}
		threads.clear();
		tasks.forEach(BukkitRunnable::cancel);
		tasks.clear();
	}
}
