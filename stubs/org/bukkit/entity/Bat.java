// Stand-in for the server API.
package org.bukkit.entity;

public class Bat extends Entity {
	public Bat(){
		super(EntityType.BAT);
	}
}
