// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GOLD, GREEN, RED, BOLD;

	public String toString() { return "\u00a7" + "26acl".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char alternate, String text) {
		// Keeps the code letter's case, while Bukkit lowercases it.
		return text.replaceAll("\\Q" + alternate + "\\E(?=(?i)[0-9a-fk-or])", "\u00a7");
	}
}
