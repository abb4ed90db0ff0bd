/*
 * JUnit tests that drive the plugin through the stub Server. Before each test a new server loads
 * the plugin, Ann joins with the server.mod permission and Bob with none, and System.out is
 * written into a buffer. Player state is read from the stub Player's toString, so a test that
 * expects no change compares both players' text with the snapshot taken in start.
 */
package me.TalveVo.mod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server = new Server();
	JavaPlugin plugin;
	Player ann, bob;
	String before;

	@Before
	public void start() throws Exception {
		// Redirected before load so the enable line is captured, which startAndStop needs as the
		// first output.
		System.setOut(new PrintStream(out, true, UTF_8));
		plugin = server.load();
		ann = server.join("Ann", "server.mod");
		bob = server.join("Bob");
		before = ann + "" + bob;
	}

	void sent(String line) {
		// Only the tail is checked, so the expected text must be the last line printed.
		assertTrue(out.toString(UTF_8).endsWith(line + "\n"));
	}

	@Test
	public void startAndStop() {
		plugin.onDisable();
		assertEquals("Plugin MOD enabled!\nPlugin MOD disabled!\n", out.toString(UTF_8));
	}

	@Test
	public void refusesWithoutPermission() {
		server.command(bob, "/mod");
		assertEquals(before, ann + "" + bob);
		sent("[Bob] §4You do not have permissions to do that!");
	}

	@Test
	public void enters() {
		server.command(ann, "/mod");
		assertEquals("Ann: list name Ann, SURVIVAL, flight true at 0.1, metadata [ukryty], cannot see [Ann]", ann + "");
		assertTrue(bob.toString().endsWith("cannot see [Ann]"));
		sent("[Ann] §aModerator mode enabled!");
	}

	@Test
	public void leaves() {
		server.command(ann, "/mod");
		server.command(ann, "/mod");
		assertEquals(before, ann + "" + bob);
		sent("[Ann] §cModerator mode disabled!");
	}

	@Test
	public void blocksPickupInModeratorModeOnly() throws Exception {
		server.command(ann, "/mod");
		assertTrue(server.action(ann, "pickup"));
		assertFalse(server.action(bob, "pickup"));
		server.command(ann, "/mod");
		assertFalse(server.action(ann, "pickup"));
	}
}
