// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys are stored flat; Bukkit splits dotted paths into nested sections.
	 */
	final Map<String, Object> values = new LinkedHashMap<>();

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public FileConfiguration getConfigurationSection(String path) {
		return path.isEmpty() ? this : null;
	}

	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
