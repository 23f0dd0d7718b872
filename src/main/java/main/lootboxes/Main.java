/*
 * Plugin entry point that wires lootboxes into the server. onEnable registers metrics and this
 * listener, writes the default config if needed and loads the reward table into LootBoxAPI. The
 * lootbox command shows info, reloads the table or hands out boxes. The interact handler opens a
 * held box: it draws a reward, shows a particle outline, swaps one box for the reward and
 * announces the result using messages from the config.
 */
package main.lootboxes;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bstats.bukkit.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable; the interact handler reaches the configuration through it.
	 */
	private static Main instance;
	
	@Override
	public void onEnable() {
		
		// Registers the plugin with bStats Metrics under this plugin id.
		int pluginId = 18157;
        new Metrics(this, pluginId);
		
		getServer().getPluginManager().registerEvents(this, this);
		instance = this;
		
		// Writes the bundled config only when none exists, then loads the reward table so boxes
		// can be opened right after startup.
		saveDefaultConfig();
        LootBoxAPI.loadConfig(getConfig());
        
	}
	
    public static Main getInstance() {
        return instance;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("lootbox")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.GREEN + "This plugin was coded by Tobin.");
		        return true;
		    }
		    if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
		        if (sender.hasPermission("lootbox.reload")) {
		            // reloadConfig rereads the file, and loadConfig must follow it or the old
		            // reward table stays in use.
		            reloadConfig();
		            LootBoxAPI.loadConfig(getConfig());
		            sender.sendMessage(ChatColor.GREEN + "Lootbox config reloaded.");
		        } else {
		            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		        }
		        return true;
		    }
		    // give <player> gives one box and give <amount> <player> parses args[1]. The target is
		    // always the last argument, so give 3 all gives three boxes to every online player.
		    // With exactly two arguments, args[1] is the target, not an amount.
		    if (args.length >= 2 && args[0].equalsIgnoreCase("give")) {
		    	int amount = 1;
		        if (args.length > 2) {
		            try {
		                amount = Integer.parseInt(args[1]);
		            } catch (NumberFormatException ex) {
		                sender.sendMessage(ChatColor.RED + "Invalid amount specified.");
		                return true;
		            }
		        }
		    	
		        // The all check runs before the single-player branch and needs its own
		        // lootbox.giveall permission instead of lootbox.give.
		        if (args[args.length-1].equalsIgnoreCase("all")) {
		            if (sender.hasPermission("lootbox.giveall")) {
		                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
		                    // giveLootBox is called once per box, so each call adds a single box
		                    // to the inventory.
		                    for (int i = 0; i < amount; i++) {
		                        LootBoxAPI.giveLootBox(player);
		                    }
		                    player.sendMessage(ChatColor.GREEN + "You received " + amount + " lootbox(es).");
		                }
		                sender.sendMessage(ChatColor.GREEN + "Gave " + amount + " lootbox(es) to all players.");
		            } else {
		                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		            }
		            return true;
		        }
		        if (sender.hasPermission("lootbox.give")) {
		            Player target = Bukkit.getServer().getPlayer(args[args.length-1]);
		            if (target != null) {
		                for (int i = 0; i < amount; i++) {
		                    LootBoxAPI.giveLootBox(target);
		                }
		                target.sendMessage(ChatColor.GREEN + "You received " + amount + " lootbox(es).");
		                sender.sendMessage(ChatColor.GREEN + "Gave " + amount + " lootbox(es) to " + ChatColor.DARK_GREEN + target.getName() + ".");
		            } else {
		                sender.sendMessage(ChatColor.RED + "Player not found.");
		            }
		        } else {
		            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		        }
		        return true;
		    }
		}
	    // Returning false lets Bukkit reply with the command's usage text.
	    return false;
	}
	
	/**
	 * One of these is chosen at random for each opening's particle outline.
	 */
	private static final List<Particle> PARTICLES = Arrays.asList(
		    Particle.FIREWORKS_SPARK,
		    Particle.DRAGON_BREATH,
		    Particle.HEART
	);
	
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
	    final Player player = event.getPlayer();
	    final ItemStack item = event.getItem();
	    // The type test repeats the check inside isLootBox; any interact action with a held box,
	    // left or right click, opens it.
	    if (item != null && item.getType() == Material.CHEST_MINECART && LootBoxAPI.isLootBox(item)) {
	        // Cancelling stops the default use of the held chest minecart, such as placing it on a
	        // rail.
	        event.setCancelled(true);
	        ItemStack reward = LootBoxAPI.getRandomReward();
	        // The material name is the fallback when the reward has no display name.
	        String itemName = reward.getItemMeta().getDisplayName();
	        if (itemName == null) {
	            itemName = reward.getType().toString();
	        }
	        player.sendMessage(ChatColor.GREEN + "You received a " + ChatColor.DARK_GREEN + itemName);
	        
	        // Draw a heart-shaped particle outline above the player
	        Particle particle = PARTICLES.get(new Random().nextInt(PARTICLES.size()));
	        Location loc = player.getLocation();
	        loc.add(0, 2, 0);
	        double particleSpacing = 0.1;
	        // t runs from 0 to 6.2 in steps of 0.1, giving 63 points. At t = 0 the offset is (0,
	        // -3), one block under the feet since loc was raised by 2; at t = π it is (0, 1),
	        // three blocks up. z stays 0, so the shape lies in the world x-y plane whichever way
	        // the player faces.
	        for (double t = 0; t < Math.PI * 2; t += particleSpacing) {
	            double x = 1.5 * Math.pow(Math.sin(t), 3);
	            double y = -2 * Math.cos(t) - Math.pow(Math.cos(t), 2);
	            double z = 0;
	            // Adding then subtracting the same offset returns loc to the centre, so each point
	            // is placed relative to it rather than to the previous point.
	            loc.add(x, y, z);
	            player.getWorld().spawnParticle(particle, loc, 1);
	            loc.subtract(x, y, z);
	        }
	        
	        // One box is used up, so an emptied slot can take the reward.
	        item.setAmount(item.getAmount() - 1);
	        player.getInventory().addItem(reward);
	        
	        // A missing key yields an empty list, so nothing is broadcast; otherwise one line is
	        // picked at random, its {player} and {item} placeholders are filled, and & colour
	        // codes are translated.
	        List<String> broadcastMessages = getInstance().getConfig().getStringList("broadcast-messages");
	        if (broadcastMessages != null && !broadcastMessages.isEmpty()) {
	            String broadcastMessage = broadcastMessages.get(new Random().nextInt(broadcastMessages.size()));
	            broadcastMessage = broadcastMessage.replace("{player}", player.getName());
	            broadcastMessage = broadcastMessage.replace("{item}", itemName);
	            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcastMessage));
	        }

	        // Defaults to true when the key is absent; each online player hears the sound at their
	        // own location.
	        boolean broadcastSoundEnabled = getInstance().getConfig().getBoolean("broadcast-sound-enabled", true);
	        if (broadcastSoundEnabled) {
	            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
	                p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
	            }
	        }
	    }
	}			
	
}
