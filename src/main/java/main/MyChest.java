/*
 * Represents one player's companion mob and its inventory, stored through a MyConfiguration named
 * after the player. The constructor sets things up in order: it loads the per-player config,
 * spawns the mob of the stored Typ at the owner, names it, and fills the inventory from the stored
 * stacks. saveInventory writes every slot back, and remove saves before despawning the mob.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.Inventory;

public class MyChest {
	private Player owner;
	/**
	 * Set by createEntity, so methods that name the mob need it to have run first.
	 */
	private Entity ent;
	private Inventory inv;
	/**
	 * The plugin-wide config, used only for defaultSize; config holds this player's stored data.
	 */
	private FileConfiguration conf;
	private MyConfiguration config;
	
	public MyChest(Player owner, FileConfiguration conf){
		this.conf = conf;
		config = new MyConfiguration(owner.getName());
		// The owner must be set before createEntity, which spawns the mob at the owner's location.
		setOwner(owner);
		createEntity();
		setCustomName(owner.getName() + "'s Chest");
		setCustomNameVisible(true);
		createInventory();
		owner.sendMessage("FlyingChest loaded!");	
	}
	
	public void setCustomName(String name){
		ent.setCustomName(name);
	}

	public void setCustomNameVisible(boolean visible){	
		ent.setCustomNameVisible(visible);
	}
	
	public void setOwner(Player owner){
		this.owner = owner;
	}
	
	public void setType(String type){
		// Only stores the type; the spawned mob keeps its old type until a new MyChest is built.
		config.set("Typ", type);
		config.saveConfig();
	}

	public String getType(){
		return config.getString("Typ");
	}
	
	public String getCustomName(){
		return ent.getCustomName();
	}

	public boolean isCustomNameVisible(){
		return ent.isCustomNameVisible();
	}
	
	public Player getOwner(){
		return owner;
	}

	public Entity getEntity(){
		return ent;
	}
	
	public Inventory getInventory(){
		return inv;
	}
	
	/**
	 * Saves first, then removes the mob, so it drops no loot.
	 */
	public void remove(){
		this.saveInventory();
		ent.remove();
	}
	
	private void createEntity(){
		try{
			// When no Typ is stored and getString returns null, this throws, and the type defaults
			// to BAT and is saved.
			config.getString("Typ").length();
		}catch(Exception e){
			config.set("Typ", "BAT");
			config.saveConfig();
		}
		String typ = config.getString("Typ");
		// Strings that match no branch, such as lowercase names, leave the BAT default in place.
		EntityType entT = EntityType.BAT;
		if(typ.equals("PIG"))
			entT = EntityType.PIG;
		else if(typ.equals("SHEEP"))
			entT = EntityType.SHEEP;
		else if(typ.equals("COW"))
			entT = EntityType.COW;
		else if(typ.equals("CHICKEN"))
			entT = EntityType.CHICKEN;
		else if(typ.equals("BAT"))
			entT = EntityType.BAT;
		else if(typ.equals("MUSHROOM_COW"))
			entT = EntityType.MUSHROOM_COW;
		else if(typ.equals("RABBIT"))
			entT = EntityType.RABBIT;
		else if(typ.equals("WOLF"))
			entT = EntityType.WOLF;
		else if(typ.equals("OCELOT"))
			entT = EntityType.OCELOT;
		ent = owner.getWorld().spawnEntity(owner.getLocation(), entT);
		// Wolves and ocelots are tamed to the owner.
		if(ent instanceof Wolf){
			Wolf w = (Wolf)ent;
			w.setTamed(true);
			w.setOwner(owner);
		}
		if(ent instanceof Ocelot){
			Ocelot o = (Ocelot)ent;
			o.setTamed(true);
			o.setOwner(owner);
		}
	}
	
	public void openInventory(){
		owner.openInventory(inv);
	}
	
	private void createInventory(){
		int size = config.getInteger("size");
		// A stored size of zero or less means none was set, so defaultSize from the plugin config
		// is used and stored.
		if(size <= 0){
			size = conf.getInt("defaultSize");
			config.set("size", size);
		}
		inv = Bukkit.createInventory(owner, size);
		for(int i=0; i<size; i++){
			// Slot i is loaded from key "stack" + i, the same keys saveInventory writes.
			inv.setItem(i, config.getItemStack("stack" + i));
		}
		config.saveConfig();
	}
	
	public void saveInventory(){
		int size = inv.getSize();
		for(int i=0; i<size; i++){
			// Empty slots are written as well, so items taken out since the last save are cleared
			// in storage.
			config.set("stack" + i, inv.getItem(i));
		}
		config.saveConfig();
		System.out.println("Inventory saved!");
	}
}
