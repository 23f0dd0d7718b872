// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player extends org.bukkit.command.CommandSender {
	org.bukkit.inventory.PlayerInventory getInventory();
	Location getLocation();
	World getWorld();
	void playSound(Location location, Sound sound, float volume, float pitch);
}
