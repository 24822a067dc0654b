// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.List;

/**
 * Values under a key of a configuration.
 */
public interface ConfigurationSection {

    String getString(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
