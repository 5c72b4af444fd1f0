// Stand-in for the server API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream){
		yaml = new Yaml().load(stream);
	}

	public String getName(){
		return (String)yaml.get("name");
	}

	public String getVersion(){
		return String.valueOf(yaml.get("version"));
	}

	public String getMain(){
		return (String)yaml.get("main");
	}

	/**
	 * Null without a commands section; Bukkit gives an empty map.
	 */
	public Map<?, ?> getCommands(){
		return (Map<?, ?>)yaml.get("commands");
	}
}
