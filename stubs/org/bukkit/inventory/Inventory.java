// Stand-in for the server API.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;

	/**
	 * Any size accepted; Bukkit.createInventory demands multiples of nine.
	 */
	public Inventory(int size){
		items = new ItemStack[size];
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int slot){
		return items[slot];
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}

	public String toString(){
		String ret = "inventory of " + items.length + ":";
		for(int i=0; i<items.length; i++)
			if(items[i] != null)
				ret += " " + i + "=" + items[i];
		return ret;
	}
}
