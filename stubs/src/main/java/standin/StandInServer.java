// Stand-in for a Minecraft server: runs the plug-in that plugin.yml names from a console.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class StandInServer implements Server {
	public final List<String> output = new ArrayList<>();
	private final Sender console = new Sender("CONSOLE");
	private final Map<String, Sender> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
	private final JavaPlugin plugin;

	public StandInServer() throws Exception {
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.enable(new File("plugins", description.getString("name")), new PluginDescriptionFile(description.getString("version")));
	}

	void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	public void execute(String line) throws Exception {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
			case "join" -> players.put(words[1], new Sender(words[1]));
			case "use" -> use(players.get(words[1]), Integer.parseInt(words[2]));
			case "as" -> dispatch(players.get(words[1]), words[2]);
			default -> dispatch(console, line);
		}
	}

	private void use(Sender player, int slot) throws Exception {
		PlayerInteractEvent event = new PlayerInteractEvent(player, player.slots[slot]);
		for (Listener listener : listeners) {
			for (var method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		print("cancelled: " + event.isCancelled());
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String usage = description.getString("commands." + words[0] + ".usage");
		if (usage == null || !plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(usage == null ? "Unknown command" : usage.replace("<command>", words[0]));
		}
	}

	/**
	 * Ignores the plugin argument, while Bukkit ties each listener to its plugin.
	 */
	public PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
	public Collection<Sender> getOnlinePlayers() { return players.values(); }
	public Player getPlayer(String name) { return players.get(name); }

	public int broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
		return players.size() + 1;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.execute(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		System.exit(0);
	}

	// The console, which alone has permissions, or a player.
	class Sender implements Player, PlayerInventory, World {
		private final String name;
		private final ItemStack[] slots = new ItemStack[36];

		Sender(String name) { this.name = name; }

		public void sendMessage(String message) { print("[" + name + "] " + message); }
		/**
		 * Only the console passes, while Bukkit checks each sender's own permissions.
		 */
		public boolean hasPermission(String permission) { return this == console; }
		public String getName() { return name; }
		public PlayerInventory getInventory() { return this; }
		public Location getLocation() { return new Location(0, 64, 0); }
		public World getWorld() { return this; }
		/**
		 * Sends the sound name as a message instead of playing it.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
		public void spawnParticle(Particle particle, Location location, int count) { print("[world] " + location + " " + particle); }

		/**
		 * Never merges with similar stacks or returns leftovers, unlike Bukkit.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			for (ItemStack item : items) {
				int slot = 0;
				while (slots[slot] != null && slots[slot].getAmount() > 0) {
					slot++;
				}
				slots[slot] = item;
				print("[" + name + "] slot " + slot + ": " + item);
			}
			return new HashMap<>();
		}
	}
}
