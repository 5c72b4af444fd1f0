// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public final void init(PluginDescriptionFile description){
		this.description = description;
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	private File getConfigFile(){
		return new File("plugins/" + description.getName(), "config.yml");
	}

	public FileConfiguration getConfig(){
		if(config == null){
			config = YamlConfiguration.loadConfiguration(getConfigFile());
			// Needs a bundled config.yml; Bukkit skips defaults when that resource is absent.
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
		}
		return config;
	}

	public void saveConfig(){
		try{
			getConfig().save(getConfigFile());
		}catch(IOException e){
			// Only prints the trace; Bukkit logs the failure through the plugin's logger.
			e.printStackTrace();
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
