// Stand-in for the server API.
package org.bukkit.entity;

public class Wolf extends Entity {
	public Wolf(){
		super(EntityType.WOLF);
	}
}
