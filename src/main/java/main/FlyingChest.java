/*
 * Gives each eligible online player a companion mob that carries a personal inventory, kept in the
 * chests list as MyChest objects. Chests are created on enable and join and dropped on quit and
 * disable. Damage to these mobs is cancelled, and every player move pulls the mob back near its
 * owner. Commands and right-clicking the mob open its inventory, and closing an inventory saves
 * it. /FCset stores a new mob type and then recreates the mob.
 */
package main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyingChest extends JavaPlugin implements Listener{
	private FileConfiguration config;
	/**
	 * Holds at most one MyChest per player, because spawnChest skips owners that already have one;
	 * the lookups below search it linearly.
	 */
	private ArrayList<MyChest> chests = new ArrayList<MyChest>();
	
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println(getDescription().getName() + " V" + getDescription().getVersion() + " enabled!");
		// The config must be loaded before spawning, because spawnChest and MyChest read
		// needPermission and defaultSize from it.
		loadConfig();
		
		for(Player player : Bukkit.getServer().getOnlinePlayers()) //Bei /reload und Server started
			spawnChest(player);
    }
	
	/**
	 * Removes every mob, which also saves its inventory, so none is left behind after disable or
	 * reload. onEnable spawns them again for online players.
	 */
	public void onDisable(){
		for(int i=0; i<chests.size(); i++){
			// Only the MyChest is removed here, not the list entry, so indices stay valid and the
			// list is cleared once afterwards.
			chests.get(i).remove();
		}
		chests.clear();
		System.out.println(getDescription().getName() + " V" + getDescription().getVersion() + " disabled!");
	}
	
	private void loadConfig(){
		if(this.getConfig() != null){
			this.config = this.getConfig();
			// Copies default values into the loaded config, and saveConfig then writes them to the
			// file on disk.
			this.config.options().copyDefaults(true);
			this.saveConfig();
			System.out.println(ChatColor.GREEN + getDescription().getName() + " V" + getDescription().getVersion() + " loaded Configuration!");
		} else {
			System.out.println(ChatColor.RED + getDescription().getName() + " V" + getDescription().getVersion() + " couldn't load Configuration!");
		}
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("FlyingChest")) {
			if(sender instanceof Player){
				Player p = (Player)sender;
				// This check must come before getEntity, since a missing chest gives index -1 and
				// chests.get(-1) would throw.
				if(containsEntity(p)){
					MyChest b = getEntity(p);
					b.openInventory();
					// Moves the mob to the player as well as opening its inventory, so a mob left
					// behind is brought back.
					b.getEntity().teleport(p);
				} else {
					p.sendMessage(ChatColor.RED + "You have no FlyingChest!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You are no Player!");
			}
			
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("FCset")) {
			if(args.length == 2){
				// args[0] is matched against owner names exactly and case-sensitively, while
				// args[1] is uppercased before it is checked against the Types list.
				if(getEntityIndex(args[0]) != -1){
					if(isType(args[1].toUpperCase())){
						getEntity(args[0]).setType(args[1].toUpperCase());
						sender.sendMessage(ChatColor.GREEN + "Entity of " + args[0] + " changed to " + args[1].toUpperCase() + "!");
						Player p = getEntity(args[0]).getOwner();
						// Recreating the chest applies the stored type: despawnChest saves the
						// inventory, and spawnChest's new MyChest reads the new Typ and reloads
						// the stacks.
						despawnChest(p);
						spawnChest(p);
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "Not a supportet Entity not found!");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "Player not found!");
				}
			}
			// Reached on a wrong argument count and after either error message, so the usage hint
			// is shown in all of those cases.
			sender.sendMessage(ChatColor.AQUA + "/FCset <player> <type>");
			sender.sendMessage(ChatColor.GRAY + "Types: " + getTypes());
			return true;
		}
		
		return false;
	}
	
	public String getTypes(){
		// Joins the Types list with ", " and puts no separator after the last entry, e.g. [BAT,
		// PIG] gives "BAT, PIG"; an empty list gives "".
		String ret = "";
		List<String> types = config.getStringList("Types");
		for(int i=0; i<types.size(); i++){
			if(!(i == types.size()-1))
				ret = ret + types.get(i) + ", ";
			else 
				ret = ret + types.get(i);
		}
		return ret;
	}
	
	public boolean isType(String typ){
		// The match is exact and case-sensitive, so callers uppercase the input first.
		if(config.getStringList("Types").contains(typ))
			return true;
		return false;
	}
	
	private void spawnChest(Player p){
		// Spawns only when the player has no chest yet, and either needPermission is false or the
		// player holds FlyingChest.chest.
		if(!containsEntity(p) && ((p.hasPermission("FlyingChest.chest") && config.getBoolean("needPermission")) || !config.getBoolean("needPermission")))
			chests.add(new MyChest(p, config));
	}
	
	private void despawnChest(Player p){
		if(containsEntity(p)){
			MyChest b = getEntity(p);
			// remove saves the inventory before the mob is removed.
			chests.remove(getEntityIndex(p));
			b.remove();
		}
	}
	
	private MyChest getEntity(Entity b){
		return chests.get(getEntityIndex(b));
	}
	
	/**
	 * The Entity overloads match the chest's mob, while the Player and String overloads match its
	 * owner. Because Player is also an Entity, a call with a value typed as Player resolves to the
	 * owner version.
	 */
	private int getEntityIndex(Entity b){
		for(int i=0; i<chests.size(); i++){
			if(chests.get(i).getEntity().equals(b))
				return i;
		}
		return -1;
	}
	
	private boolean containsEntity(Entity b) {
		for(int i=0; i<chests.size(); i++){
			if(chests.get(i).getEntity().equals(b))
				return true;				
		}
		return false;
	}
	
	private MyChest getEntity(String playerName){
		return chests.get(getEntityIndex(playerName));
	}
	
	private int getEntityIndex(String playerName){
		for(int i=0; i<chests.size(); i++){
			if(chests.get(i).getOwner().getName().equals(playerName))
				return i;
		}
		return -1;
	}
	
	private MyChest getEntity(Player p){
		return chests.get(getEntityIndex(p));
	}
	
	private int getEntityIndex(Player p){
		for(int i=0; i<chests.size(); i++){
			if(chests.get(i).getOwner().equals(p))
				return i;
		}
		return -1;
	}
	
	private boolean containsEntity(Player p) {
		for(int i=0; i<chests.size(); i++){
			if(chests.get(i).getOwner().equals(p))
				return true;				
		}
		return false;
	}
	
	/**
	 * Returns the absolute difference of two coordinates, e.g. 14.0 and 10.0 give 4.0.
	 */
	private Double dist(Double a, Double b){		
		if(a == b)
			return 0.0;
		if(a > b)
			return Math.abs(a - b);
		else
			return Math.abs(b - a);	
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageEvent event){
		Entity e = event.getEntity();
		if(containsEntity(e)){
			// Cancelling damage to chest mobs keeps them from dying, so no inventory holder is
			// lost.
			event.setCancelled(true);
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerSpawn(PlayerJoinEvent  e){
		spawnChest(e.getPlayer());
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent e){
		despawnChest(e.getPlayer());	
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onKlickAnimal(PlayerInteractAtEntityEvent event){
		Entity e = event.getRightClicked();
		if(containsEntity(e)){
			Player p = event.getPlayer();
			MyChest b = getEntity(e);
			// Only the owner opens the inventory; a right-click on the mob by anyone else does
			// nothing.
			if(b.getOwner().equals(p)){
				b.openInventory();
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent e){
		if(containsEntity(e.getPlayer())){
			MyChest b = getEntity(e.getPlayer());
			Entity ent = b.getEntity();
			Player p = e.getPlayer();
			if(b.getOwner().equals(p)){
				boolean advanced = true;
				if(advanced){
					// Each axis is corrected on its own, and the mob is teleported once, only if
					// some axis changed.
					Location locp = p.getLocation();
					Location locb = ent.getLocation();
					World w = locb.getWorld();
					Double x = locb.getX();
					Double y = locb.getY();
					Double z = locb.getZ();
					
					boolean editLoc = false;
					
					// A mob in another world is moved into the player's world, keeping its old
					// coordinates unless an axis check below replaces them.
					if(!locp.getWorld().equals(locb.getWorld())){
						editLoc = true;
						w = locp.getWorld();
					}
					
					if(ent instanceof Bat){
						// A bat is held at exactly one block above the player's block, e.g. a
						// player at y 64.5 has block 64, so the bat goes to y 65.0.
						if(!(locb.getBlockY() == locp.getBlockY() + 1)){
							editLoc = true;
							y = locp.getBlockY() + 1.0;
						}				
					} else {
						// Other mobs may drift less than 2 blocks vertically; beyond that they are
						// put 1 block above or below the player, on the side they were on.
						if(dist(locb.getY(), locp.getY()) >= 2.0){
							editLoc = true;
							if(locb.getY() > locp.getY())
								y = locp.getY() + 1;
							else
								y = locp.getY() - 1;
						}
					}
					
					// A horizontal gap of 3 or more is cut to 2 on the same side, e.g. mob x 14
					// and player x 10 give x 12.
					if(dist(locb.getX(), locp.getX()) >= 3.0){
						editLoc = true;
						if(locb.getX() > locp.getX())
							x = locp.getX() + 2;
						else
							x = locp.getX() - 2;
					}
					
					if(dist(locb.getZ(), locp.getZ()) >= 3.0){
						editLoc = true;
						if(locb.getZ() > locp.getZ())
							z = locp.getZ() + 2;
						else
							z = locp.getZ() - 2;
					}
					
					if(editLoc)
						ent.teleport(new Location(w, x, y, z));
						
				} else {
					if(!(ent.getLocation().distanceSquared(p.getLocation()) < 100)){
						ent.teleport(p);
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onInventory(InventoryCloseEvent e){
		// Any inventory close by a chest owner saves the chest, not only closing the chest's own
		// inventory.
		if(containsEntity((Player)e.getPlayer())){
			MyChest b = getEntity((Player)e.getPlayer());
			b.saveInventory();
		}		
	}
}
