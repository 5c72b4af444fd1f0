// Stand-in for the server API.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), AQUA('b'), GRAY('7');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00A7" + code;
	}
}
