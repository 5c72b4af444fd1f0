// Stand-in for the server API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}

	/**
	 * Owner ignored; Bukkit keeps it as holder.
	 */
	public static Inventory createInventory(Player owner, int size){
		return new Inventory(size);
	}
}
