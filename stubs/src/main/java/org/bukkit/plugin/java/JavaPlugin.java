// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String label) {
		return ((Map<?, ?>) description.get("commands")).containsKey(label) ? commands.computeIfAbsent(label, Command::new) : null;
	}

	public File getDataFolder() {
		return new File("plugins", getLogger().getName());
	}

	public Logger getLogger() {
		// Bukkit's plugin logger is named after the main class, not the plugin name.
		return Logger.getLogger((String) description.get("name"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
