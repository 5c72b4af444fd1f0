// Stand-in for a Minecraft server: runs the plug-in plugin.yml names from console lines (README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class instead reads lines from standard input and turns
 * each into a player action or event until stop or end of input.
 */
public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	/** Every entity ever spawned; its id is its index. */
	final List<Entity> entities = new ArrayList<>();
	private final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
	private PluginManager plugins;
	private JavaPlugin plugin;

	public PluginManager getPluginManager(){
		return plugins;
	}

	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.equals("stop");){
			try{
				server.run(line.trim().split(" +"));
			}catch(Exception e){
				e.printStackTrace(System.out);
			}
		}
		server.plugin.onDisable();
	}

	private void enable() throws ReflectiveOperationException {
		plugins = new PluginManager();
		plugin = (JavaPlugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	private void run(String[] w) throws ReflectiveOperationException {
		Player p = w.length > 1 ? players.get(w[1]) : null;
		switch(w[0]){
		case "join":
			p = new Player(w[1], Arrays.asList(w).subList(2, w.length));
			p.teleport(new Location(worlds.computeIfAbsent("world", World::new), 0, 64, 0));
			players.put(w[1], p);
			plugins.callEvent(new PlayerJoinEvent(p));
			break;
		case "quit":
			plugins.callEvent(new PlayerQuitEvent(p));
			players.remove(w[1]);
			break;
		case "move":
			p.teleport(new Location(w.length > 5 ? worlds.computeIfAbsent(w[5], World::new) : p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			plugins.callEvent(new PlayerMoveEvent(p));
			break;
		case "cmd":
			// The console sender here only prints; Bukkit's ConsoleCommandSender also has a name
			// and permissions.
			CommandSender sender = w[1].equals("console") ? m -> System.out.println("[console] " + m) : p;
			for(Object name : description.getCommands().keySet())
				if(w[2].equalsIgnoreCase((String)name))
					plugin.onCommand(sender, new Command((String)name), w[2], Arrays.copyOfRange(w, 3, w.length));
			break;
		case "click":
			// Ids index every entity ever spawned, removed ones included, so events reach mobs a
			// Bukkit server would no longer report.
			plugins.callEvent(new PlayerInteractAtEntityEvent(p, entities.get(Integer.parseInt(w[2]))));
			break;
		case "hit":
			EntityDamageEvent hit = new EntityDamageEvent(entities.get(Integer.parseInt(w[1])));
			plugins.callEvent(hit);
			System.out.println("cancelled: " + hit.isCancelled());
			break;
		case "put":
			p.getOpenInventory().setItem(Integer.parseInt(w[2]), new ItemStack(w[3], Integer.parseInt(w[4])));
			break;
		case "close":
			plugins.callEvent(new InventoryCloseEvent(p));
			break;
		case "list":
			for(int i=0; i<entities.size(); i++)
				System.out.println("#" + i + " " + entities.get(i));
			break;
		case "reload":
			plugin.onDisable();
			enable();
			break;
		default:
			System.out.println("Unknown: " + w[0]);
		}
	}
}
