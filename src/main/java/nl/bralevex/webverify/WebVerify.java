/*
 * Plugin entry point: on enable it stores itself for static lookup, registers the "config" file
 * with ConfigManager, wires the webregister command and creates the webverify_data table before
 * starting metrics. On disable it closes the shared database connection. The table keeps each
 * player's UUID, the code's creation time in milliseconds and the five-character code.
 */
package nl.bralevex.webverify;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import nl.bralevex.webverify.bStats.Metrics;
import nl.bralevex.webverify.commands.WebRegisterCommand;
import nl.bralevex.webverify.utils.configuration.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class WebVerify extends JavaPlugin {
    private static Plugin _plugin;

    @Override
    public void onEnable() {
        // Must come first: ConfigManager needs the plugin before configs are added, and
        // WebRegisterCommand reads getPlugin when it is constructed.
        _plugin = this;
        ConfigManager.setPlugin(_plugin);
        ConfigManager.addConfig("config");
        getCommand("webregister").setExecutor(new WebRegisterCommand());
        try {
            setupDatabase();
        } catch (SQLException | NullPointerException e) {
            Bukkit.getLogger().severe("Error while setting up the database.");
        }

        new Metrics(this);
    }

    @Override
    public void onDisable() {
        DatabaseConnection.getInstance().closeConnection();
    }

    public static Plugin getPlugin() {
        return _plugin;
    }

    private void setupDatabase() throws SQLException {
        Connection connection = DatabaseConnection.getInstance().getConnection();

        // VARCHAR(36) fits a UUID in its standard text form; the tabs are only whitespace inside
        // the SQL.
        String createTable = "CREATE TABLE IF NOT EXISTS webverify_data (UUID \t\t\tVARCHAR(36),"
                + "TimeStamp \t\tBIGINT,"
                + "code \t\t\tVARCHAR(5))";
        Statement statement = connection.createStatement();
        statement.execute(createTable);
        statement.close();
    }
}
