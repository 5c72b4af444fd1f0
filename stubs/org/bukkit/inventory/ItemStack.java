// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemStack {
	private final String type;
	private final int amount;

	public ItemStack(String type, int amount){
		this.type = type;
		this.amount = amount;
	}

	public Map<String, Object> serialize(){
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type);
		map.put("amount", amount);
		return map;
	}

	/**
	 * Bukkit defaults a missing amount to 1; here it must exist.
	 */
	public static ItemStack deserialize(Map<?, ?> map){
		return new ItemStack((String)map.get("type"), (Integer)map.get("amount"));
	}

	public String toString(){
		return amount + " " + type;
	}
}
