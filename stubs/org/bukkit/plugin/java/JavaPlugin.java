// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plugin described by the plugin.yml beside its classes, with its data folder in plugins/.
 */
public abstract class JavaPlugin implements Plugin {

    private final YamlConfiguration _description = YamlConfiguration.loadConfiguration(
            new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
    private final Map<String, PluginCommand> _commands = new HashMap<>();

    @Override
    public File getDataFolder() {
        return new File("plugins", _description.getString("name"));
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        try {
            // The replace argument is ignored, so an existing file is always kept, whereas
            // Bukkit's saveResource overwrites it when replace is true.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(getClass().getClassLoader().getResourceAsStream(resourcePath), file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        ConfigurationSection command = _description.getConfigurationSection("commands").getConfigurationSection(name);
        if (command == null)
            return null;
        return _commands.computeIfAbsent(name, key -> new PluginCommand(key, command.getString("usage")));
    }
}
