// Stand-in for the server API.
package org.bukkit.entity;

public class Ocelot extends Entity {
	public Ocelot(){
		super(EntityType.OCELOT);
	}
}
