/*
 * A Bukkit plugin that toggles a "mod mode" through the /mod command for holders of the server.mod
 * permission. Entering mod mode hides the player from every online player, switches them to
 * creative, blanks their tab-list name and adds their name to five lists. The event handlers below
 * cancel pickup, drop, inventory opening, block placing and block breaking for names in those
 * lists. Running /mod again without arguments reverses all of this. Chat texts come from
 * messages.yml through the static messageData map, which onEnable fills.
 */
package me.TalveVo.mod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {
	/**
	 * Holds every top-level key of messages.yml as loaded in onEnable; onCommand looks texts up
	 * here by key.
	 */
	public static HashMap<String, String> messageData = new HashMap<>();
	public boolean lootBlocker = false;
	public boolean isGodmode = false;
	public EntityDamageEvent ede;

	/**
	 * Each list holds the name once per player online when mod mode was entered, because the adds
	 * run inside that loop: with three players online, a name appears three times.
	 */
	List<String> pickup = new ArrayList<String>();
	List<String> drop = new ArrayList<String>();
	List<String> open = new ArrayList<String>();
	List<String> place = new ArrayList<String>();
	List<String> blockBreak = new ArrayList<String>();

	@Override
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);

		this.getCommand("mod").setExecutor(this);

		File file = new File(this.getDataFolder() + File.separator + "messages.yml");
		if (!file.exists()) {
			try {
				this.getDataFolder().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Defaults are written after the file is created and before it is loaded, so the loaded
		// config always contains these keys.
		setMessage("noPermission", "&cYou do not have permission.");
		setMessage("MOD-Enabled", "&2MOD mode has been enabled");
		setMessage("MOD-Disabled", "&cMOD mode has been disabled");
		setMessage("MOD-MORETHAN1ARG", "&cJust use /mod");

		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The empty path selects the root section, and getKeys(false) returns only its top-level
		// keys.
		for (String message : config.getConfigurationSection("").getKeys(false)) {
			messageData.put(message, config.getString(message));

		}
		this.getLogger().info("MOD has been enabled!");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("MOD has been disabled!");
	}

	/**
	 * Reloads and rewrites the file on every call, but only when the key is unset, so values
	 * already edited in messages.yml are kept.
	 */
	private void setMessage(String name, String message) {
		File file = new File(this.getDataFolder() + File.separator + "messages.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if (!config.isSet(name)) {
			config.set(name, message);
			try {
				config.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Console senders and other command names fall through to return false.
		if (sender instanceof Player player && cmd.getName().equalsIgnoreCase("mod")) {
			if (!sender.hasPermission("server.mod")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
				return false;
			}

			// the "ukryty" metadata marks a player who is currently in mod mode
			if (!player.hasMetadata("ukryty")) {


				// Hiding happens once per online player, while the other steps repeat on every
				// pass; with nobody online besides the sender, the sender is still in the loop.
				for (Player p : Bukkit.getOnlinePlayers()) {

					p.hidePlayer(player);
					player.setFlying(false);
					player.setAllowFlight(false);
					pickup.add(player.getName());
					player.setGameMode(GameMode.CREATIVE);

					drop.add(player.getName());
					open.add(player.getName());
					player.setPlayerListName("");
					player.playSound(player.getLocation(), Sound.EXPLODE, 2F, 2F);
					place.add(player.getName());
					blockBreak.add(player.getName());
				}
				// The metadata is set after the loop and sends the next /mod to the else branch.
				player.setMetadata("ukryty", new FixedMetadataValue(this, true));
				player.setAllowFlight(true);
				player.setFlySpeed(0.1f);

				player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("MOD-Enabled")));
				return true;
			} else {
				// With arguments, only a warning is sent and mod mode stays on; execution then
				// reaches return false.
				if (args.length > 0) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("MOD-MORETHAN1ARG")));
				} else {
					for (Player p : Bukkit.getOnlinePlayers()) {
						p.showPlayer(player);
						player.setFlying(false);
						player.setAllowFlight(false);
						// removeAll with a singleton drops every copy of the name, which the
						// duplicate adds made necessary.
						pickup.removeAll(Collections.singleton(player.getName()));
						player.setGameMode(GameMode.SURVIVAL);
						drop.removeAll(Collections.singleton(player.getName()));
						open.removeAll(Collections.singleton(player.getName()));
						player.setPlayerListName(player.getName());
						player.playSound(player.getLocation(), Sound.EXPLODE, 2F, 2F);
						place.removeAll(Collections.singleton(player.getName()));
						blockBreak.removeAll(Collections.singleton(player.getName()));
					}

					// Clearing the marker lets the next /mod enter mod mode again.
					player.removeMetadata("ukryty", this);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("MOD-Disabled")));

					return true;
				}
			}
		}
		return false;
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		String playerName = event.getPlayer().getName();
		// contains scans the list, so cancelling depends only on the name being present at least
		// once.
		if (pickup.contains(playerName)) {
			event.setCancelled(true);
		}

	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		String playerName = event.getPlayer().getName();
		if (drop.contains(playerName)) {
			event.setCancelled(true);
		}

	}

	/**
	 * The opener's name is taken from the event's human entity, matching names stored from
	 * Player.getName.
	 */
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		String playerName = event.getPlayer().getName();
		if (open.contains(playerName)) {
			event.setCancelled(true);
		}

	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		String playername = event.getPlayer().getName();

		if (place.contains(playername)) {
			event.setCancelled(true);
		}

	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		String playername = event.getPlayer().getName();

		// Breaking is cancelled while the name is still in blockBreak, that is, until mod mode is
		// turned off.
		if (blockBreak.contains(playername)) {
			event.setCancelled(true);
		}

	}

}
