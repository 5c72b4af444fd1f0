/*
 * Wraps a YamlConfiguration bound to one file: set changes only the loaded copy, the getters read
 * that copy, and nothing reaches disk until saveConfig runs.
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * One owner's data file, plugins/FlyingChest/players/<owner>.yml, loaded when created.
 */
public class MyConfiguration {
	private File file;
	private YamlConfiguration config;
	
	public MyConfiguration(String owner){
		file = new File("plugins/FlyingChest/players", owner + ".yml");
		// A missing file loads as an empty configuration, so the getters then give null or 0.
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public void set(String key, Object value){
		config.set(key, value);
	}
	
	public void saveConfig(){
		try{
			config.save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public String getString(String key){
		return config.getString(key);
	}
	
	public int getInteger(String key){
		return config.getInt(key);
	}
	
	public ItemStack getItemStack(String key){
		return config.getItemStack(key);
	}
}
