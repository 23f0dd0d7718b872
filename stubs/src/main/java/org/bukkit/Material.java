// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Unlike Bukkit, only these four names resolve; others give null.
	 */
	CHEST_MINECART, DIAMOND, GOLDEN_APPLE, EMERALD;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
