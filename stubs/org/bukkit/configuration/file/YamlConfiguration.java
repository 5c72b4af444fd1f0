// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(Reader reader){
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here; Bukkit logs it and returns empty.
		Map<String, Object> map = new Yaml().load(reader);
		if(map != null)
			config.values.putAll(map);
		return config;
	}

	public static YamlConfiguration loadConfiguration(File file){
		try(Reader reader = new FileReader(file)){
			return loadConfiguration(reader);
		}catch(IOException e){
			return new YamlConfiguration();
		}
	}
}
