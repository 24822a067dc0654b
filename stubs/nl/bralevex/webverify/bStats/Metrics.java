// Stand-in for bStats, which ships in the jar: it sends nothing.
package nl.bralevex.webverify.bStats;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin statistics, which this stand-in does not collect or send.
 */
public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
