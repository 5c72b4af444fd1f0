// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** Stands for the options object. */
	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults){
		this.defaults = defaults.values;
	}

	public Object get(String key){
		// Keys are flat here; Bukkit reads dots in a key as a path into nested sections.
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	/**
	 * ItemStacks are stored as plain maps here; Bukkit keeps the object and writes it with a type
	 * tag.
	 */
	public void set(String key, Object value){
		if(value == null)
			values.remove(key);
		else
			values.put(key, value instanceof ItemStack ? ((ItemStack)value).serialize() : value);
	}

	public String getString(String key){
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key){
		Object value = get(key);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public boolean getBoolean(String key){
		return Boolean.TRUE.equals(get(key));
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String key){
		Object value = get(key);
		return value instanceof List ? (List<String>)value : new ArrayList<String>();
	}

	public ItemStack getItemStack(String key){
		Object value = get(key);
		return value instanceof Map ? ItemStack.deserialize((Map<?, ?>)value) : null;
	}

	public void save(File file) throws IOException {
		if(copyDefaults)
			defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(values, writer);
		}
	}
}
