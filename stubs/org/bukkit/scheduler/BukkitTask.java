// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

/**
 * A scheduled task.
 */
public interface BukkitTask {
}
