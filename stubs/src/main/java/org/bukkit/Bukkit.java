// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server server) { Bukkit.server = server; }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	/**
	 * Runs the task at once, not on Bukkit's next tick.
	 */
	public static BukkitScheduler getScheduler() { return (plugin, task) -> { task.run(); return null; }; }
	public static boolean getOnlineMode() { return false; }
	public static String getVersion() { return "1.0"; }
	public static String getName() { return "StandIn"; }
}
