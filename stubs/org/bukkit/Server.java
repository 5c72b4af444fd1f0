// Stand-in for the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	/** Every entity ever spawned; its id is its index. */
	final List<Entity> entities = new ArrayList<>();
	PluginManager plugins = new PluginManager();

	public PluginManager getPluginManager(){
		return plugins;
	}

	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}
}
