/*
 * Runs the plug-in built in target/classes end to end: each test builds a fresh Server over a
 * temporary root, types lines at it as its one player, and compares what was printed. All chat,
 * potion, sound, effect, hand and inventory output goes to one shared buffer, so run clears it
 * before each batch of lines and click then trims the parts that never vary. The config path is
 * where enabling writes the bundled config, so a test can read or rewrite that file and then send
 * /dlreload.
 */
package contraband.me.bb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Loads the plug-in from target/classes through the stand-in server and acts as its player. */
class ContrabandTest {
	/**
	 * The '[chat] ' prefix that Player.sendMessage adds, followed by the plug-in's coloured name
	 * tag in section-sign codes; click strips every occurrence, so expected strings hold only the
	 * message.
	 */
	private static final String TAG = "[chat] \u00a79[\u00a7dDrugLife\u00a79] ";

	/**
	 * JUnit gives each test a new empty folder, so every server starts with no config and enabling
	 * writes the bundled one.
	 */
	@TempDir
	File root;
	/**
	 * Collects everything the server prints; start wraps it in an auto-flushing UTF-8 PrintStream,
	 * so its contents are complete as soon as each dispatch returns.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	@BeforeEach
	void start() throws Exception {
		// Constructing the Server reads plugin.yml from target/classes and calls onEnable, so the
		// plug-in is already enabled when a test body starts.
		server = new Server(new File("target/classes"), root, new PrintStream(bytes, true, "UTF-8"));
		config = root.toPath().resolve("plugins/DrugLife/config.yml");
	}

	private String run(String... lines) throws Exception {
		// Clearing first means the answer holds only these lines' output and not that of earlier
		// setup; what dispatch returns is ignored.
		bytes.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	void enableWritesTheBundledConfigAndRegistersTheListener() throws Exception {
		assertEquals(new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()),
				StandardCharsets.UTF_8), new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
		// give sugar puts one sugar in held slot 0 and right sends RIGHT_CLICK_AIR, so a cocaine
		// message proves the listener was registered during enable.
		assertTrue(run("give sugar", "right").startsWith(TAG + "\u00a7fYou snorted some cocaine!"));
	}

	@Test
	void stopDisablesThePlugin() throws Exception {
		StringBuilder log = new StringBuilder();
		// The plug-in logs to the JDK logger of this name; the handler gathers its messages so the
		// disable message can be compared.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.append(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// dispatch answers false only for stop, after it has called onDisable.
		assertFalse(server.dispatch("stop"));
		assertEquals("[DrugLife] has been disabled!", log.toString());
	}

	/** The output of the lines, a line each, without the chat tag, the player's location and default volume. */
	private String click(String... lines) throws Exception {
		// TAG already contains '[chat] ', so only tagged messages lose that prefix and untagged
		// ones such as the reload notice keep it; trim drops the last newline before the others
		// become '|', so '[sound] FIZZ volume 1.0 pitch 1.0 at 0.5, 64.0, 0.5' ends up as '[sound]
		// FIZZ'.
		return run(lines).replace(TAG, "").replace("[potion] ", "").replace(" volume 1.0 pitch 1.0", "")
				.replace(" at 0.5, 64.0, 0.5", "").trim().replace("\n", "|");
	}

	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"sugar; \u00a7fYou snorted some cocaine!|SPEED 600 ticks, amplifier 1|FAST_DIGGING 400 ticks, amplifier 2|[sound] FIZZ",
			"brown_mushroom; \u00a76You ate some shrooms!|CONFUSION 300 ticks, amplifier 1|SATURATION 200 ticks, amplifier 2|[effect] ENDER_SIGNAL data 1|[sound] ENDERMAN_SCREAM",
			"wheat; [effect] SMOKE data 10|[sound] FIRE|HUNGER 500 ticks, amplifier 1|NIGHT_VISION 1200 ticks, amplifier 2|\u00a72You smoked some weed!",
			"sulphur; [sound] FIZZ|HEALTH_BOOST 800 ticks, amplifier 1|DAMAGE_RESISTANCE 700 ticks, amplifier 2|POISON 250 ticks, amplifier 1|\u00a78You took some brownbrown!",
			"quartz; \u00a7bYou smoked some meth!|REGENERATION 240 ticks, amplifier 1|BLINDNESS 100 ticks, amplifier 2|[effect] POTION_BREAK data 10|[sound] WATER|[sound] ANVIL_LAND",
			"paper; \u00a7aYou put on a bandage.|REGENERATION 160 ticks, amplifier 1|CONFUSION 120 ticks, amplifier 2|[sound] STEP_SNOW",
			"slime_ball; \u00a7eYou took a rehab pill. You feel clean again." })
	void eachItemGivesItsMessageAndEffectsAndUsesOne(String item, String expected) throws Exception {
		// Giving two leaves one after the click, so each case ends with the updateInventory line,
		// for example '[hand] SUGAR x1'; the pill case expects a message and no effect lines.
		assertEquals(expected + "|[hand] " + item.toUpperCase() + " x1", click("give " + item + " 2", "right"));
	}

	@Test
	void rehabPillClearsTheEffectsOfAnotherItem() throws Exception {
		// Sugar lands in slot 0 and the pill in slot 1; the first click applies sugar's effects,
		// hold 1 moves the hand to the pill and the second click must leave the effects map empty.
		run("give sugar", "give slime_ball", "right", "hold 1", "right");
		assertTrue(run("inv").endsWith("; effects []\n"));
	}

	@Test
	void druglifeShowsVersionAndLinkAndTheConsoleIsRefused() throws Exception {
		// A line starting with console runs the command from a sender that prints '[console] '
		// rather than from the player.
		assertEquals("[console] \u00a7cOnly players can use this command!", click("console /druglife"));
		assertEquals("[chat] \u00a7aDrugLife Plugin v1.9 by PluginAuthor|"
				+ "[chat] \u00a72Make sure the version is up to date! http://downloads.example/druglife",
				click("/druglife"));
	}

	@Test
	void drugsGivesOneOfEachOfTheFiveDrugs() throws Exception {
		// addItem takes the first empty slot, so slots 0 to 4 show the order in which the plug-in
		// hands out the five items.
		assertEquals("\u00a77 Drugs Received...|[inventory] held slot 0, slot 0: QUARTZ x1, slot 1: WHEAT x1, "
				+ "slot 2: BROWN_MUSHROOM x1, slot 3: SUGAR x1, slot 4: SULPHUR x1; effects []", click("/Drugs", "inv"));
	}

	@Test
	void dlreloadUsesTheChangedMaterialOnTheNextClick() throws Exception {
		// The file is rewritten before /dlreload, so the following right click with paper must
		// give cocaine's message, and the reload notice must come first.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
				.replace("Cocaine: SUGAR", "Cocaine: PAPER").getBytes(StandardCharsets.UTF_8));
		run("give paper");
		assertTrue(click("/dlreload", "right").startsWith(
				"[chat] \u00a77DrugLife\u00a7a Reload Complete.|\u00a7fYou snorted some cocaine!|SPEED"));
	}

	@Test
	void withoutPermissionClicksAndDrugsGiveNothingAndDlreloadRefuses() throws Exception {
		// deop makes hasPermission false for every permission; only one refusal line is expected
		// across the three lines, and the sugar stays unused with no effects.
		run("give sugar 2", "deop");
		assertEquals("[chat] \u00a7cYou don't have permission!|[inventory] held slot 0, slot 0: SUGAR x2; effects []",
				click("right", "/drugs", "/dlreload", "inv"));
	}

	@Test
	void leftClickDoesNothingAndTheLastItemEmptiesTheHand() throws Exception {
		run("give sugar");
		// Neither LEFT_CLICK_AIR nor LEFT_CLICK_BLOCK may print anything.
		assertEquals("", click("left", "left block"));
		// Using the last sugar must turn the hand into air, so the hand line reads AIR x0 and the
		// inventory lists no slot, while both effects remain.
		assertTrue(click("right block", "inv").endsWith("[hand] AIR x0|[inventory] held slot 0; effects "
				+ "[SPEED 600 ticks, amplifier 1, FAST_DIGGING 400 ticks, amplifier 2]"));
	}

	@Test
	void unknownMaterialFallsBackToTheDefault() throws Exception {
		// The whole config becomes two keys; Weed names no material, so the plug-in must fall back
		// to wheat yet still take WeedMsg from the file.
		Files.write(config, "Weed: NO_SUCH_ITEM\nWeedMsg: high\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(click("/dlreload", "give wheat", "right").endsWith("|high|[hand] AIR x0"));
	}
}
