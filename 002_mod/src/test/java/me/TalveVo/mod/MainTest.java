/*
 * JUnit tests for the plugin's moderator mode and its messages.yml, run through the stub Server.
 * Before each test the file and its folder are deleted, so the plugin starts from the defaults it
 * writes itself. System.err is joined to the captured System.out, so a stack trace lands in the
 * buffer that is checked. restart builds a new server and players, which lets a test edit the file
 * and load again.
 */
package me.TalveVo.mod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	Path messages = Path.of("plugins/MOD/messages.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Player ann, bob;
	String before;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(messages);
		// A folder can only be deleted once it is empty, so the file is deleted first.
		Files.deleteIfExists(messages.getParent());
		System.setOut(new PrintStream(out, true, UTF_8));
		System.setErr(System.out);
		restart();
	}

	void restart() throws Exception {
		server = new Server();
		server.load();
		ann = server.join("Ann", "server.mod");
		bob = server.join("Bob");
		before = ann + "" + bob;
	}

	void sent(String lines) {
		assertTrue(out.toString(UTF_8).endsWith(lines + "\n"));
	}

	@Test
	public void startWritesDefaultsAndLoadsThem() throws Exception {
		assertEquals(Main.messageData, new Yaml().load(Files.readString(messages)));
		assertEquals("&cJust use /mod", Main.messageData.get("MOD-MORETHAN1ARG"));
		assertFalse(out.toString(UTF_8).contains("Exception"));
	}

	@Test
	public void refusesWithoutPermission() {
		server.command(bob, "/mod");
		assertEquals(before, ann + "" + bob);
		sent("[Bob] §cYou do not have permission.");
	}

	@Test
	public void enters() {
		server.command(ann, "/mod");
		assertEquals("Ann: list name , CREATIVE, flight true at 0.1, metadata [ukryty], cannot see [Ann]", ann + "");
		assertTrue(bob.toString().endsWith("cannot see [Ann]"));
		// The check covers two lines: the sound sent to Ann must come just before the message.
		sent("[Ann] sound EXPLODE\n[Ann] §2MOD mode has been enabled");
	}

	@Test
	public void argumentsInModModeChangeNothing() {
		server.command(ann, "/mod");
		// The snapshot is retaken after entering, so the check is that /mod x changes nothing
		// while in mod mode.
		before = ann + "" + bob;
		server.command(ann, "/mod x");
		assertEquals(before, ann + "" + bob);
		sent("[Ann] §cJust use /mod");
	}

	@Test
	public void leaves() {
		server.command(ann, "/mod");
		server.command(ann, "/mod");
		assertEquals(before, ann + "" + bob);
		sent("[Ann] sound EXPLODE\n[Ann] §cMOD mode has been disabled");
	}

	@Test
	public void blocksActionsInModModeOnly() throws Exception {
		// Each pass leaves mod mode again, so every action starts outside it, and the last check
		// in each pass shows that leaving lifts the block.
		for (String action : new String[] { "pickup", "drop", "open", "place", "break" }) {
			server.command(ann, "/mod");
			assertTrue(server.action(ann, action));
			assertFalse(server.action(bob, action));
			server.command(ann, "/mod");
			assertFalse(server.action(ann, action));
		}
	}

	@Test
	public void editedMessageSurvivesRestart() throws Exception {
		Files.writeString(messages, Files.readString(messages).replace("do not", "do NOT"));
		restart();
		server.command(bob, "/mod");
		sent("[Bob] §cYou do NOT have permission.");
	}
}
