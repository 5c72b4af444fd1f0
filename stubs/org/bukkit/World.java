// Stand-in for the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Wolf;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	World(String name){
		this.name = name;
	}

	public List<Entity> getEntities(){
		return entities;
	}

	public Entity spawnEntity(Location location, EntityType type){
		// Only BAT, WOLF and OCELOT get subclasses; Bukkit gives every type its own.
		Entity e = type == EntityType.BAT ? new Bat() : type == EntityType.WOLF ? new Wolf() : type == EntityType.OCELOT ? new Ocelot() : new Entity(type);
		e.teleport(location);
		Bukkit.server.entities.add(e);
		return e;
	}

	public String toString(){
		return name;
	}
}
