// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

public interface Server {
	org.bukkit.plugin.PluginManager getPluginManager();
	Collection<? extends org.bukkit.entity.Player> getOnlinePlayers();
	org.bukkit.entity.Player getPlayer(String name);
	int broadcastMessage(String message);
}
