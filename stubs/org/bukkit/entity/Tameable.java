// Stand-in for the server API.
package org.bukkit.entity;

public class Tameable extends Entity {
	private boolean tamed;
	private Player owner;

	public Tameable(EntityType type){
		super(type);
	}

	public void setTamed(boolean tamed){
		this.tamed = tamed;
	}

	public void setOwner(Player owner){
		this.owner = owner;
	}

	public String toString(){
		return super.toString() + (tamed ? " tamed by " + owner.getName() : "");
	}
}
