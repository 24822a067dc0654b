// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Whoever sends a command.
 */
public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(String... messages);

    boolean hasPermission(String name);
}
