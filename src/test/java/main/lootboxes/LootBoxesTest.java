/*
 * Drives the LootBoxes plug-in through StandInServer console lines and checks what it prints. Each
 * test starts with both config files deleted and a server that Steve and Alex have joined. From
 * there, run sends commands, configure writes and reloads rewards, expect matches line prefixes
 * and count matches substrings, all over every line printed so far.
 */
package main.lootboxes;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

import standin.StandInServer;

class LootBoxesTest {
	static final Path CONFIG = Path.of("plugins/LootBoxes/config.yml"), METRICS = Path.of("plugins/bStats/config.yml");
	static final String DENIED = "§cYou do not have permission", SOUND = "sound UI_TOAST_CHALLENGE_COMPLETE";
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Deleting the files first keeps one test's rewards and metrics file from carrying over to
		// the next.
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(METRICS);
		server = new StandInServer();
		run("join Steve", "join Alex");
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.execute(line);
		}
	}

	void expect(String... starts) {
		for (String start : starts) {
			// The order of lines is not checked, and the prefix doubles as the failure message.
			assertTrue(server.output.stream().anyMatch(line -> line.startsWith(start)), start);
		}
	}

	long count(String part) { return server.output.stream().filter(line -> line.contains(part)).count(); }

	/**
	 * Each chance becomes an emerald reward rN shown as &brN, so configure(true, 0, 1, 0) leaves
	 * r1 as the only reward with a nonzero chance.
	 */
	void configure(boolean sound, int... chances) throws Exception {
		String yaml = "broadcast-messages: ['&e{player} got {item}']\nbroadcast-sound-enabled: " + sound + "\nrewards:\n";
		for (int i = 0; i < chances.length; i++) {
			yaml += "  r" + i + ": {material: EMERALD, amount: 1, display-name: '&br" + i + "', chance: " + chances[i] + "}\n";
		}
		Files.writeString(CONFIG, yaml);
		run("lootbox reload");
	}

	@Test
	void enableStartsMetricsAndLoadsTheBundledRewards() throws Exception {
		assertTrue(Files.readString(METRICS).contains("serverUuid"));
		run("lootbox give Steve", "use Steve 0");
		expect("[Steve] §aYou received a §2");
		// No received name starts with §br, since no reward has been configured yet.
		assertEquals(0, count("§2§br"));
	}

	@Test
	void lootboxAloneGivesTheCreditLineOtherFormsTheUsageAndGiveGivesLootBoxes() throws Exception {
		run("lootbox", "lootbox give", "lootbox give 2 Steve", "lootbox give Alex", "lootbox give x Steve", "lootbox give 1 Nobody", "as Alex lootbox give 1 Steve");
		expect("[Steve] slot 1: 1 CHEST_MINECART {DURABILITY=556778, HIDE_ATTRIBUTES=true, HIDE_DESTROYS=true, HIDE_ENCHANTS=true, name=§6§lLootBox, unbreakable=true}",
				"[Steve] §aYou received 2 lootbox(es).", "[CONSOLE] §aGave 2 lootbox(es) to §2Steve.", "[Alex] slot 0: 1 CHEST_MINECART",
				"[CONSOLE] §cInvalid amount", "[CONSOLE] §cPlayer not found", "[Alex] " + DENIED, "[CONSOLE] §aThis plugin was coded by Tobin.",
				"[CONSOLE] /lootbox [");
		// Steve's two lootboxes fill slots 0 and 1, one each, and Alex's fills slot 0. The refused
		// and invalid gives add no slot line.
		assertEquals(3, count(" slot "));
	}

	@Test
	void giveAllGivesEveryOnlinePlayer() throws Exception {
		run("as Alex lootbox give all", "lootbox give 2 all");
		expect("[Alex] " + DENIED, "[Steve] §aYou received 2", "[Alex] slot 1: 1 CHEST_MINECART", "[CONSOLE] §aGave 2 lootbox(es) to all");
		// Steve and Alex each get two one-item slots.
		assertEquals(4, count(" slot "));
	}

	@Test
	void reloadMakesTheEditedRewardsTheOnesDrawnAndOneWithChanceZeroNever() throws Exception {
		run("as Alex lootbox reload");
		configure(true, 0, 1, 0);
		run("lootbox give Alex", "use Alex 0");
		expect("[Alex] " + DENIED, "[CONSOLE] §aLootbox config reloaded.", "[Alex] §aYou received a §2§br1");
	}

	@Test
	void openingTurnsTheHeldLootBoxIntoTheReward() throws Exception {
		configure(true, 1);
		run("lootbox give 2 Steve", "use Steve 0");
		expect("cancelled: true", "[Steve] slot 0: 1 EMERALD {name=§br0}", "[Steve] §aYou received a §2§br0", "[Steve] §eSteve got §br0",
				"[Alex] §eSteve got §br0", "[world] 0.0 63.0 0.0 ");
		assertEquals(63, count("[world]"));
		assertEquals(2, count(SOUND));
		configure(false, 1);
		server.output.clear();
		ItemStack stack = new ItemStack(Material.CHEST_MINECART, 2);
		stack.setDisplayName("§6§lLootBox");
		server.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.CHEST_MINECART), stack);
		// Slots 0 and 1 already hold the emerald and Steve's second lootbox, so the unnamed
		// minecart went to slot 2 and the named stack of two to slot 3. Using slot 2 is expected
		// to stay uncancelled, and opening slot 3 brings the stack down to one.
		run("use Steve 1", "use Steve 2", "use Steve 3");
		assertEquals(0, count(SOUND));
		assertEquals(1, stack.getAmount());
		expect("cancelled: false");
	}
}
