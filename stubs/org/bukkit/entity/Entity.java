// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private Location location;
	private String customName;
	private boolean customNameVisible;
	private boolean tamed;
	private Player owner;

	/**
	 * Starts with no location, so getWorld fails until teleport; a Bukkit entity always has one.
	 */
	public Entity(EntityType type){
		this.type = type;
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public void teleport(Entity target){
		teleport(target.getLocation());
	}

	public void teleport(Location to){
		if(location != null)
			getWorld().getEntities().remove(this);
		to.getWorld().getEntities().add(this);
		location = to;
	}

	public void remove(){
		getWorld().getEntities().remove(this);
	}

	public void setCustomName(String name){
		customName = name;
	}

	public String getCustomName(){
		return customName;
	}

	public void setCustomNameVisible(boolean visible){
		customNameVisible = visible;
	}

	public boolean isCustomNameVisible(){
		return customNameVisible;
	}

	public void setTamed(boolean tamed){
		this.tamed = tamed;
	}

	public void setOwner(Player owner){
		this.owner = owner;
	}

	public String toString(){
		return type + " '" + customName + "' " + (customNameVisible ? "shown" : "hidden") + " at " + location + (getWorld().getEntities().contains(this) ? " alive" : " removed") + (tamed ? " tamed by " + owner.getName() : "");
	}
}
