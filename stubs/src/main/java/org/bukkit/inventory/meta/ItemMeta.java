// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();
	void setDisplayName(String name);
	void setUnbreakable(boolean unbreakable);
	void addItemFlags(org.bukkit.inventory.ItemFlag... flags);
}
