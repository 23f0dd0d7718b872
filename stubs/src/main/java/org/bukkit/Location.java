// Bukkit API stand-in.
package org.bukkit;

/**
 * Has no world, unlike Bukkit's Location.
 */
public class Location {
	private double x, y, z;

	public Location(double x, double y, double z) { add(x, y, z); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
	public String toString() { return x + " " + y + " " + z; }
}
