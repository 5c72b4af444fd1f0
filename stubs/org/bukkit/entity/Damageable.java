// Stand-in for the server API.
package org.bukkit.entity;

public interface Damageable {
	void setHealth(double health);
}
