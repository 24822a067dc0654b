/*
 * Asynchronous task that deletes every verification row with a timestamp older than the given
 * number of minutes, then tells the requesting player. Errors are only logged and not reported to
 * the player.
 */
package nl.bralevex.webverify.tasks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.md_5.bungee.api.ChatColor;

import nl.bralevex.webverify.DatabaseConnection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PurgeVerifications extends BukkitRunnable {

    Player _player;
    Long _time;

    public PurgeVerifications(Player player, Long time) {
        _player = player;
        _time = time;
    }

    @Override
    public void run() {


        Connection connection = DatabaseConnection.getInstance().getConnection();

        try {
            PreparedStatement purgeStatement = connection.prepareStatement(
                    "DELETE FROM webverify_data WHERE TimeStamp < ?");
            // For 30 minutes the cutoff is now minus 30*60*1000 = 1,800,000 ms, so rows created
            // more than half an hour ago are removed.
            purgeStatement.setLong(1, System.currentTimeMillis() - _time * 60 * 1000);
            purgeStatement.execute();
            purgeStatement.close();

            _player.sendMessage(ChatColor.GREEN + "Database purged!");
        } catch (SQLException | NullPointerException e) {
            Bukkit.getLogger().severe("Could not connect to the SQL database.");
        }
    }
}
