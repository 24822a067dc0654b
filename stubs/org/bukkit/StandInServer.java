// Stand-in for the Minecraft server that hosts the plugin, kept out of the jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Enables the plugin of plugin.yml, then runs a command a line from standard input:
 * {@code <player> <permission,permission...|-> <command> [args...]}.
 */
public final class StandInServer {

    public static void main(String[] args) throws Exception {
        ClassLoader loader = StandInServer.class.getClassLoader();
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"))).getString("main");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 3)
                continue;
            List<String> permissions = Arrays.asList(words[1].split(","));
            // The same name gives the same UUID; what the player is sent goes to standard output.
            Player player = new Player() {
                public UUID getUniqueId() {
                    return UUID.nameUUIDFromBytes(words[0].getBytes());
                }

                public void sendMessage(String message) {
                    System.out.println("[" + words[0] + "] " + message);
                }

                public void sendMessage(String... messages) {
                    Arrays.stream(messages).forEach(this::sendMessage);
                }

                public boolean hasPermission(String name) {
                    return permissions.contains(name);
                }
            };
            PluginCommand command = plugin.getCommand(words[2]);
            if (command != null)
                command.execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
            for (Thread task; (task = BukkitRunnable.STARTED.poll()) != null; )
                task.join();
        }
        plugin.onDisable();
    }
}
