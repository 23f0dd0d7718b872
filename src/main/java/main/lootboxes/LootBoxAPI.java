/*
 * Builds the LootBox item, recognises it by material and exact display name, and holds a weighted
 * reward table in static fields shared by every caller. loadConfig fills that table from the
 * rewards section of a configuration, and getRandomReward draws from it. loadConfig must run
 * before getRandomReward, because an empty table leaves the draw with no bound to work from.
 */
package main.lootboxes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootBoxAPI {
	
    /**
     * Identity marker for a box: isLootBox compares the full display name, colour codes included,
     * so an item renamed to plain LootBox text does not count.
     */
    private static final String LOOTBOX_NAME = ChatColor.GOLD + "" + ChatColor.BOLD + "LootBox";
    
    /**
     * Parallel lists: index i of rewards pairs with index i of rewardChances, and totalChance
     * holds their sum; loadConfig rebuilds all three together.
     */
    private static List<ItemStack> rewards = new ArrayList<>();
    private static List<Integer> rewardChances = new ArrayList<>();
    private static int totalChance = 0;

    public static void giveLootBox(Player player) {
        player.getInventory().addItem(createLootBox());
    }

    public static boolean isLootBox(ItemStack item) {
        return item != null && item.getType() == Material.CHEST_MINECART && LOOTBOX_NAME.equals(item.getItemMeta().getDisplayName());
    }

    public static ItemStack getRandomReward() {
        Random random = new Random();
        // With chances 70 and 30 the total is 100, so 0–69 picks the first reward and 70–99 the
        // second; with nothing loaded the bound is 0 and Random.nextInt throws
        // IllegalArgumentException.
        int randomNumber = random.nextInt(totalChance);
        int cumulativeChance = 0;
        // Weighted pick: walk the chances until the running sum passes the random number
        for (int i = 0; i < rewards.size(); i++) {
            cumulativeChance += rewardChances.get(i);
            if (randomNumber < cumulativeChance) {
                // A clone is handed out so the caller can change or give away the stack without
                // altering the stored template.
                return rewards.get(i).clone();
            }
        }
        return null;
    }

    private static ItemStack createLootBox() {
        ItemStack lootBox = new ItemStack(Material.CHEST_MINECART);
        ItemMeta meta = lootBox.getItemMeta();
        meta.setDisplayName(LOOTBOX_NAME);
        meta.setUnbreakable(true);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_DESTROYS); // Hide attribute, enchantment and "Can break" lines from the tooltip
        lootBox.setItemMeta(meta);
        // Added after setItemMeta, so it goes on the stack itself, and the HIDE_ENCHANTS flag set
        // above keeps it out of the tooltip.
        lootBox.addUnsafeEnchantment(Enchantment.DURABILITY, 556778); // Hidden enchantment for the glint
        return lootBox;
    }

    public static void loadConfig(FileConfiguration config) {
    	
        // Clearing first makes a reload replace the table instead of appending to it.
        rewards.clear();
        rewardChances.clear();
        totalChance = 0;
        
        // Each child key under rewards becomes one entry, built from that key's material, amount,
        // display-name (with & colour codes) and chance.
        for (String key : config.getConfigurationSection("rewards").getKeys(false)) {
            Material material = Material.getMaterial(config.getString("rewards." + key + ".material"));
            int amount = config.getInt("rewards." + key + ".amount");
            String displayName = config.getString("rewards." + key + ".display-name");
            int chance = config.getInt("rewards." + key + ".chance");
            ItemStack reward = new ItemStack(material, amount);
            ItemMeta rewardMeta = reward.getItemMeta();
            rewardMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
            reward.setItemMeta(rewardMeta);
            rewards.add(reward);
            rewardChances.add(chance);
            totalChance += chance;
        }
    }
    
}
