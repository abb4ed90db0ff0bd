// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Set<String> hidden = new TreeSet<>();
	private final Map<String, Plugin> metadata = new TreeMap<>();
	private String listName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private float flySpeed = 0.1f;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		listName = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Only prints the sound name; the location, volume and pitch are ignored.
		sendMessage("sound " + sound);
	}

	public Location getLocation() {
		return new Location();
	}

	public void hidePlayer(Player player) {
		hidden.add(player.name);
	}

	public void showPlayer(Player player) {
		hidden.remove(player.name);
	}

	// nobody flies here
	public void setFlying(boolean value) {
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		// Keeps only the owning plugin and replaces any other plugin's entry; Bukkit stores the
		// value and keeps one entry per plugin.
		metadata.put(key, value.owningPlugin);
	}

	public void removeMetadata(String key, Plugin owningPlugin) {
		metadata.remove(key, owningPlugin);
	}

	@Override
	public String toString() {
		return name + ": list name " + listName + ", " + gameMode + ", flight " + allowFlight + " at " + flySpeed
				+ ", metadata " + metadata.keySet() + ", cannot see " + hidden;
	}
}
