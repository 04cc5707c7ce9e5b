// Stand-in for a plug-in's config.yml: the saved file's values over the defaults in its jar.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		Map<String, Object> saved = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
		if (saved != null) {
			values.putAll(saved);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		// The list is returned unconverted, unlike Bukkit, which builds a new list turning each
		// element into a string.
		return value instanceof List ? (List<String>) value : new ArrayList<>();
	}

	/**
	 * Writes to its own file with no argument, whereas Bukkit's save takes the target file or
	 * path.
	 */
	public void save() throws IOException {
		if (copyDefaults) {
			merge(values, defaults);
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
	}

	/** Follows a dotted path through nested maps, in the file, else in the defaults. */
	private Object get(String path) {
		Object value = values, fallback = defaults;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			fallback = fallback instanceof Map ? ((Map<?, ?>) fallback).get(key) : null;
		}
		return value != null ? value : fallback;
	}

	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (String key : from.keySet()) {
			Object value = into.putIfAbsent(key, from.get(key));
			if (value instanceof Map && from.get(key) instanceof Map) {
				merge((Map<String, Object>) value, (Map<String, Object>) from.get(key));
			}
		}
	}
}
