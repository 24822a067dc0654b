package nl.bralevex.webverify.utils.configuration;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One YAML file in the data folder, written from the jar's default when it is not there yet.
 */
public class CustomConfig {

    private final YamlConfiguration _data;

    public CustomConfig(Plugin plugin, String name) {
        File file = new File(plugin.getDataFolder(), name + ".yml");
        if (!file.exists())
            plugin.saveResource(name + ".yml", false);

        _data = YamlConfiguration.loadConfiguration(file);
    }

    public YamlConfiguration getData() {
        return _data;
    }
}
