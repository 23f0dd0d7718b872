// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected final Map<Object, Object> values = new LinkedHashMap<>();

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value;
	}

	public boolean isSet(String path) { return get(path) != null; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
	public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }

	/**
	 * A missing path throws here, while Bukkit returns null.
	 */
	public ConfigurationSection getConfigurationSection(String path) {
		Set<String> keys = new LinkedHashSet<>();
		((Map<?, ?>) get(path)).keySet().forEach(key -> keys.add(key.toString()));
		return deep -> keys;
	}

	/**
	 * Stores the value under the whole path as one key, while Bukkit keeps defaults apart.
	 */
	public void addDefault(String path, Object value) { values.putIfAbsent(path, value); }
	public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}
}
