/*
 * Handles /webregister for players with webregister.use. With no arguments it queues an
 * asynchronous task that issues a new verification code. "purge <minutes>" with webregister.purge
 * queues an asynchronous purge of older codes. Database work runs off the main thread through the
 * Bukkit scheduler.
 */
package nl.bralevex.webverify.commands;

import net.md_5.bungee.api.ChatColor;

import nl.bralevex.webverify.WebVerify;
import nl.bralevex.webverify.tasks.PurgeVerifications;
import nl.bralevex.webverify.tasks.RequestVerification;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WebRegisterCommand implements CommandExecutor {
    /**
     * Read when the executor is constructed, so WebVerify must have stored its plugin first.
     */
    Plugin _plugin = WebVerify.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders and players without permission fall through to return true with no
        // message.
        if (cmd.getName().equalsIgnoreCase("webregister") && sender instanceof Player && sender.hasPermission("webregister.use")) {
            Player player = (Player) sender;
            if (args.length == 0) {
                new RequestVerification(player).runTaskAsynchronously(_plugin);

            } else if (args[0].equalsIgnoreCase("purge") && args.length == 2 && player.hasPermission("webregister.purge")) {
                try {
                    player.sendMessage(ChatColor.GREEN + "Break");
                    // Long.parseLong rejects non-numeric minutes such as "abc", which leads to the
                    // usage message.
                    new PurgeVerifications(player, Long.parseLong(args[1])).runTaskAsynchronously(WebVerify.getPlugin());
                } catch (NumberFormatException e) {
                    player.sendMessage(ChatColor.RED + "/webregister purge <time in minutes>");
                    // Returning false also makes Bukkit show the command's usage text.
                    return false;
                }
            }
        }
        // Other argument forms, such as an unknown subcommand, a wrong count or missing purge
        // permission, do nothing.
        return true;
    }
}
