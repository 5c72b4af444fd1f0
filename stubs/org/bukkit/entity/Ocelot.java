// Stand-in for the server API.
package org.bukkit.entity;

public class Ocelot extends Tameable {
	public Ocelot(){
		super(EntityType.OCELOT);
	}
}
