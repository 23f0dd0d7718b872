// Bukkit API stand-in.
package org.bukkit;

public enum Particle { FIREWORKS_SPARK, DRAGON_BREATH, HEART }
