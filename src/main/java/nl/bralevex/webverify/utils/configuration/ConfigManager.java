package nl.bralevex.webverify.utils.configuration;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Holds the plugin's configs by name, each one a YAML file in the plugin's data folder.
 */
public class ConfigManager {

    private static Plugin _plugin;
    private static final Map<String, CustomConfig> _configs = new HashMap<>();

    public static void setPlugin(Plugin plugin) {
        _plugin = plugin;
    }

    public static void addConfig(String name) {
        _configs.put(name, new CustomConfig(_plugin, name));
    }

    public static CustomConfig getConfig(String name) {
        return _configs.get(name);
    }
}
