// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;

/**
 * A plugin as the server sees it.
 */
public interface Plugin {

    void onEnable();

    void onDisable();

    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);
}
