/*
 * Runs a Bukkit plugin whose /mod command toggles a moderator mode: entering hides the player from
 * everyone online, lets them fly, and blocks their item pickups, and running it again undoes all
 * three. onEnable registers this one object as both the event listener and the command's executor,
 * so the pickup list and the "ukryty" flag are shared by the command and the pickup handler.
 */
package me.TalveVo.mod;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {

	// names of players who are not allowed to pick up items
	List<String> pickup = new ArrayList<String>();

	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		this.getCommand("mod").setExecutor(this);
		System.out.println("Plugin MOD enabled!");
	}

	@Override
	public void onDisable() {
		System.out.println("Plugin MOD disabled!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Only players can use this; for console senders or other commands it returns false.
		if (sender instanceof Player p && cmd.getName().equalsIgnoreCase("mod")) {
			if (!sender.hasPermission("server.mod")) {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You do not have permissions to do that!");
				return false;
			}
			// the "ukryty" metadata marks a player that is currently hidden
			if (!p.hasMetadata("ukryty")) {
				// The contains check keeps the name listed once, even though this add runs for
				// each online player.
				for (Player ps : Bukkit.getOnlinePlayers()) {
					ps.hidePlayer(p);
					p.setFlying(false);
					p.setAllowFlight(false);
					if (!pickup.contains(p.getName())) {
						pickup.add(p.getName());
					}
				}
				p.setMetadata("ukryty", new FixedMetadataValue(this, true));
				// Flight must be allowed after the loop, because the loop switches it off.
				p.setAllowFlight(true);
				p.setFlySpeed(0.1f);
				p.sendMessage(ChatColor.GREEN + "Moderator mode enabled!");
				return true;
			}

			for (Player ps : Bukkit.getOnlinePlayers()) {
				ps.showPlayer(p);
				p.setFlying(false);
				p.setAllowFlight(false);
				pickup.remove(p.getName());
			}
			p.removeMetadata("ukryty", this);
			p.sendMessage(ChatColor.RED + "Moderator mode disabled!");
			return true;
		}
		return false;

	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		String name = event.getPlayer().getName();
		// Cancelling stops listed players picking up items for as long as moderator mode is on.
		if (pickup.contains(name)) {
			event.setCancelled(true);
		}
	}
}
