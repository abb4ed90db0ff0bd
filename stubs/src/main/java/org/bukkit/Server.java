// Stand-in for a Minecraft server, which loads the plugin that plugin.yml names.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final Map<String, String> ACTIONS = Map.of("pickup", "player.PlayerPickupItem", "drop",
			"player.PlayerDropItem", "open", "inventory.InventoryOpen", "place", "block.BlockPlace", "break",
			"block.BlockBreak");
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public Server() {
		// Each new Server replaces the static one that Bukkit returns; Bukkit's setServer throws
		// once a server is set.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, Set.of(permissions));
		players.put(name, player);
		return player;
	}

	public void command(Player player, String line) {
		String[] words = line.substring(1).split(" +");
		if (plugin.getCommand(words[0]) != null) {
			plugin.getCommand(words[0]).execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public boolean action(Player player, String action) throws ReflectiveOperationException {
		Event event = (Event) Class.forName("org.bukkit.event." + ACTIONS.get(action) + "Event")
				.getConstructor(Player.class).newInstance(player);
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		server.load();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +", 2);
			Player player = server.players.get(words[0]);
			if (words[0].equals("join") && words.length > 1) {
				words = words[1].split(" +");
				server.join(words[0], Arrays.copyOfRange(words, 1, words.length));
			} else if (player == null) {
				System.out.println("No player " + words[0]);
			} else if (words.length == 1) {
				System.out.println(player);
			} else if (words[1].startsWith("/")) {
				server.command(player, words[1]);
			} else if (ACTIONS.containsKey(words[1])) {
				System.out.println(words[1] + (server.action(player, words[1]) ? " cancelled" : " allowed"));
			}
		}
		server.plugin.onDisable();
	}
}
