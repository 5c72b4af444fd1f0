/*
 * Runs the plug-in end to end. Each test writes any starting YAML under plugins/FlyingChest, feeds
 * a script of console lines to Server.main through standard input, and checks the captured output
 * and the files left behind. Entity numbers such as #0 index every mob spawned during that one
 * run, removed ones included.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlyingChestTest {
	static final Path DIR = Paths.get("plugins/FlyingChest");

	@BeforeEach
	void clean() throws Exception {
		// Reverse order visits files before the folders holding them, since a non-empty folder
		// will not delete.
		if(Files.exists(DIR))
			Files.walk(DIR).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		// At end of input, main leaves its loop and runs onDisable, so scripts need no stop line.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		try{
			Server.main(null);
		}finally{
			System.setOut(stdout);
		}
		return out.toString();
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(DIR.resolve(name)));
	}

	static void write(String name, String text) throws Exception {
		Files.createDirectories(DIR.resolve("players"));
		Files.write(DIR.resolve(name), text.getBytes());
	}

	@Test
	void enableKeepsSetConfigAndSpawnsForOnlinePlayers() throws Exception {
		write("config.yml", "defaultSize: 9\n");
		String out = run("join Al\nreload\nlist");
		assertTrue(out.contains("FlyingChest V1.0 enabled!"));
		// The saved file keeps the user's defaultSize first and gains the bundled needPermission
		// and Types defaults after it.
		assertTrue(read("config.yml").startsWith("defaultSize: 9\nneedPermission: false\nTypes: [BAT, PIG"));
		// Reload disables and then enables, so the first mob #0 is removed and a fresh #1 is
		// spawned for Al, who never left.
		assertTrue(out.contains("removed\n#1 BAT 'Al's Chest' shown at world 0.0 64.0 0.0 alive"));
	}

	@Test
	void joinSpawnsStoredTypeWithStoredItems() throws Exception {
		// Items are stored per slot as stackN, so stack2 is slot 2.
		write("players/Al.yml", "Typ: WOLF\nsize: 18\nstack2: {type: DIRT, amount: 4}\n");
		String out = run("join Al\ncmd Al FlyingChest\nlist");
		assertTrue(out.contains("[Al] FlyingChest loaded!"));
		assertTrue(out.contains("inventory of 18: 2=4 DIRT"));
		assertTrue(out.contains("#0 WOLF 'Al's Chest' shown at world 0.0 64.0 0.0 alive tamed by Al"));
	}

	@Test
	void unknownTypeSpawnsBatAndZeroSizeTakesDefault() throws Exception {
		write("players/Al.yml", "Typ: DRAGON\nsize: 0\n");
		assertTrue(run("join Al\nlist").contains("#0 BAT"));
		// Typ stays DRAGON while size 0 is rewritten as the default 27; SnakeYAML's default style
		// writes a map of only scalars on one line, hence the comma.
		assertTrue(read("players/Al.yml").contains("Typ: DRAGON, size: 27"));
	}

	@Test
	void quitSavesAndRemoves() throws Exception {
		assertTrue(run("join Al\ncmd Al FlyingChest\nput Al 0 STONE 3\nquit Al\nlist").contains("0.0 removed"));
		assertTrue(read("players/Al.yml").contains("stack0: {type: STONE, amount: 3}"));
	}

	@Test
	void chestCommandOpensAndPullsOnlyForPermittedPlayers() throws Exception {
		write("config.yml", "needPermission: true\n");
		// Words after a join name are permission nodes, so only Al holds FlyingChest.chest;
		// lowercase flyingchest still matches.
		String out = run("join Al FlyingChest.chest\njoin Bo\nmove Al 1 64.5 1\ncmd Al flyingchest\ncmd Bo FlyingChest\ncmd console FlyingChest\nlist");
		assertTrue(out.contains("[Al] opened"));
		assertTrue(out.contains("#0 BAT 'Al's Chest' shown at world 1.0 64.5 1.0 alive\n"));
		assertTrue(out.contains("You have no FlyingChest!"));
		assertTrue(out.contains("You are no Player!"));
	}

	@Test
	void setCommandRespawnsOrExplains() throws Exception {
		String out = run("join Al\ncmd console FCset Al pig\ncmd console FCset Bo pig\ncmd console FCset Al cat\ncmd console FCset Al\nlist");
		assertTrue(out.contains("Al changed to PIG!"));
		assertTrue(out.contains("#1 PIG 'Al's Chest' shown at world 0.0 64.0 0.0 alive"));
		assertTrue(out.contains("Player not found!") && out.contains("Not a supportet Entity not found!"));
		// Three matches of the usage block give four pieces, because list output follows the last
		// one.
		assertTrue(out.split("<type>\n.*Types: BAT, PIG, SHEEP, COW, CHICKEN, MUSHROOM_COW, RABBIT, WOLF, OCELOT\n").length == 4);
	}

	@Test
	void clickOpensOnlyForTheOwner() throws Exception {
		assertFalse(run("join Al\njoin Bo\nclick Bo 0").contains("opened"));
		assertTrue(run("join Al\nclick Al 0").contains("[Al] opened"));
	}

	@Test
	void damageIsCancelledOnlyOnChestMobs() throws Exception {
		// After quit, the mob is saved and removed, and a second hit on #0 is no longer cancelled.
		assertTrue(run("join Al\nhit 0\nquit Al\nhit 0").contains("cancelled: true\nInventory saved!\ncancelled: false"));
	}

	@Test
	void mobsFollowTheirOwner() throws Exception {
		write("players/Bo.yml", "Typ: PIG\n");
		String out = run("join Al\njoin Bo\nmove Al 4 70.3 -3 nether\nmove Al 4.5 70.9 -2.5 nether\nmove Bo 0 65.9 0\nlist\nmove Bo 0 62 0\nlist");
		// Al's mob follows into the nether, while Bo's pig stays at 64.0 after Bo rises to 65.9.
		assertTrue(out.contains("nether 2.0 71.0 -1.0 alive\n#1 PIG 'Bo's Chest' shown at world 0.0 64.0"));
		assertTrue(out.contains("world 0.0 63.0"));
	}

	@Test
	void closingAnInventorySaves() throws Exception {
		assertTrue(run("join Al\ncmd Al FlyingChest\nput Al 5 STONE 2\nclose Al\nlist").contains("Inventory saved!\n#0"));
		assertTrue(read("players/Al.yml").contains("stack5: {type: STONE, amount: 2}"));
	}

	@Test
	void itemsTypeAndSizeComeBackAfterRestart() throws Exception {
		assertTrue(run("join Al\ncmd console FCset Al cow\ncmd Al FlyingChest\nput Al 4 DIRT 2").contains("V1.0 disabled!"));
		write("config.yml", "defaultSize: 9\n");
		String out = run("join Al\ncmd Al FlyingChest\nlist");
		// The stored size 27 wins over the new defaultSize 9.
		assertTrue(out.contains("inventory of 27: 4=2 DIRT"));
		assertTrue(out.contains("#0 COW"));
	}
}
