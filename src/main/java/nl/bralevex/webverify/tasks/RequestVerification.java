/*
 * Issues a fresh five-digit verification code to a player. It removes the player's existing rows,
 * stores a new random code with the current time, then sends the configured Message lines with
 * %code% filled in. The connection is fetched in the constructor, which runs on the calling
 * thread, while run executes asynchronously.
 */
package nl.bralevex.webverify.tasks;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Random;

import nl.bralevex.webverify.DatabaseConnection;
import nl.bralevex.webverify.utils.configuration.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RequestVerification extends BukkitRunnable {

    Player _player;
    /**
     * If this is null, run fails on the first statement and only logs the failure.
     */
    Connection _connection;

    public RequestVerification(Player player) {
        _player = player;
        _connection = DatabaseConnection.getInstance().getConnection();
    }

    public void run() {

        try {

            // Deleting first means the player's earlier codes are replaced rather than piling up.
            PreparedStatement deleteStatement = _connection.prepareStatement("DELETE FROM webverify_data WHERE UUID = ?");
            deleteStatement.setString(1,_player.getUniqueId().toString());
            deleteStatement.execute();
            deleteStatement.close();

            Random random = new SecureRandom();

            // nextInt(100000) yields 0 to 99999, so the number has at most five digits.
            String randomNumber = Integer.toString(random.nextInt(100000));

            // Pad the code with leading zeros to five digits
            String code = "";
            // For example, 427 becomes "00427" and 0 becomes "00000"; a five-digit number gets no
            // padding.
            for (int i = 0; i < (5 - randomNumber.length()); i++) {
                code += "0";
            }

            code += randomNumber;

            PreparedStatement insertStatement = _connection.prepareStatement("INSERT INTO webverify_data (UUID, TimeStamp, code) VALUES (?, ?, ?)");
            insertStatement.setString(1, _player.getUniqueId().toString());
            insertStatement.setLong(2, System.currentTimeMillis());
            insertStatement.setString(3, code);
            insertStatement.execute();
            insertStatement.close();

            // Bukkit returns an empty list when Message is absent, so the code is still stored but
            // the player gets no text.
            List<String> messageList = ConfigManager.getConfig("config").getData().getStringList("Message");
            String[] message = messageList.toArray(new String[0]);


            for (int i = 0; i < message.length; i++) {
                // replaceAll treats %code% as a regex, which matches it literally; & colour codes
                // are converted after the substitution.
                message[i] = ChatColor.translateAlternateColorCodes('&', message[i].replaceAll("%code%", code));
            }

            _player.sendMessage(message);

        } catch (Exception e) {
            Bukkit.getLogger().severe("Could not connect to the SQL database.");
        }
    }
}
