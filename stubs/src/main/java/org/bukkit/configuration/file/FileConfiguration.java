// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's config.yml: keys answer from the file, else from the defaults bundled in the plug-in. */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.values = file.exists() ? read(new FileInputStream(file)) : new HashMap<String, Object>();
		this.defaults = defaults == null ? new HashMap<String, Object>() : read(defaults);
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream yaml = in) {
			Map<String, Object> map = new Yaml().load(yaml);
			return map == null ? new HashMap<String, Object>() : map;
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, the defaults' keys that the file lacks are copied into the values. */
	public FileConfiguration copyDefaults(boolean copy) {
		if (copy) {
			for (Map.Entry<String, Object> e : defaults.entrySet()) {
				values.putIfAbsent(e.getKey(), e.getValue());
			}
		}
		return this;
	}

	/**
	 * Keys are whole top-level names; Bukkit reads dotted paths into nested sections.
	 */
	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
