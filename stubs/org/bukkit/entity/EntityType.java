// Stand-in for the server API.
package org.bukkit.entity;

public enum EntityType {
	BAT, PIG, SHEEP, COW, CHICKEN, MUSHROOM_COW, RABBIT, WOLF, OCELOT, PLAYER
}
