// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

/**
 * A task that runs off the server's thread.
 */
public abstract class BukkitRunnable implements Runnable {

    /** Started tasks that the stand-in server has not yet waited for. */
    public static final Queue<Thread> STARTED = new ConcurrentLinkedQueue<>();

    public BukkitTask runTaskAsynchronously(Plugin plugin) {
        Thread thread = new Thread(this);
        STARTED.add(thread);
        thread.start();
        return new BukkitTask() {
        };
    }
}
