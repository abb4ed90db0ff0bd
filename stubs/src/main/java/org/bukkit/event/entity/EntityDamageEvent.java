// Stand-in for Bukkit.
package org.bukkit.event.entity;

public class EntityDamageEvent {
}
