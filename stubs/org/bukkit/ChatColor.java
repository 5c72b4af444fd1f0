// Stand-in for the server API.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, AQUA, GRAY;

	public String toString(){
		return "";
	}
}
