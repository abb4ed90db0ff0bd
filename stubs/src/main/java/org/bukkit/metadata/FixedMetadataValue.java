// Stand-in for Bukkit.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
	public final Plugin owningPlugin;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		// The value argument is dropped.
		this.owningPlugin = owningPlugin;
	}
}
