// Bukkit API stand-in. An item stack is also its own item meta.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements ItemMeta {
	private final Material type;
	private int amount;
	private Map<String, Object> meta = new TreeMap<>();

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return clone(); }

	public boolean setItemMeta(ItemMeta meta) {
		// Null throws here, while Bukkit clears the meta on null.
		this.meta = new TreeMap<>(((ItemStack) meta).meta);
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) { meta.put(enchantment.name(), level); }

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(this);
		return copy;
	}

	public String getDisplayName() { return (String) meta.get("name"); }
	public void setDisplayName(String name) { meta.put("name", name); }
	public void setUnbreakable(boolean unbreakable) { meta.put("unbreakable", unbreakable); }

	public void addItemFlags(ItemFlag... flags) {
		for (ItemFlag flag : flags) {
			meta.put(flag.name(), true);
		}
	}

	public String toString() { return amount + " " + type + " " + meta; }
}
