// Stand-in for the server API.
package org.bukkit.entity;

public class Wolf extends Tameable {
	public Wolf(){
		super(EntityType.WOLF);
	}
}
