// Bukkit API stand-in.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
	java.util.logging.Logger getLogger();
}
