// Stand-in for the server API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private Inventory open;

	public Player(String name, Collection<String> permissions){
		super(EntityType.PLAYER);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	/**
	 * Only listed nodes count here; Bukkit also grants operators and plugin.yml permission
	 * defaults.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory){
		open = inventory;
		sendMessage("opened " + inventory);
	}

	public Inventory getOpenInventory(){
		return open;
	}
}
