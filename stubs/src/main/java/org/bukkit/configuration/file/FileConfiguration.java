// Stand-in of Bukkit's FileConfiguration: the values of a YAML file over their defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's, a path here is one top-level key, so a dotted path such as "a.b" never reaches
 * a nested value.
 */
public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(File file, URL defaultsUrl) throws IOException {
		if (file.exists()) read(file.toURI().toURL(), values);
		if (defaultsUrl != null) read(defaultsUrl, defaults);
	}

	private static void read(URL url, Map<String, Object> into) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> yaml = new Yaml().load(in);
			if (yaml != null) into.putAll(yaml);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	// with true, the defaults that the file lacks are saved with it
	public void copyDefaults(boolean copy) {
		if (copy) defaults.forEach(values::putIfAbsent);
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
