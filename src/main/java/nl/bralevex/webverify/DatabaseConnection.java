/*
 * Holds one lazily created, shared JDBC connection to a MySQL database, built from the
 * DatabaseCredentials section of the "config" configuration. Callers get the single instance with
 * getInstance, then call getConnection, which reconnects when the connection is absent or fails a
 * one-second validity check; closeConnection releases it at shutdown. Connection failures are
 * logged, not thrown, so getConnection can return null, or the previous connection if a reconnect
 * fails.
 */
package nl.bralevex.webverify;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import nl.bralevex.webverify.utils.configuration.ConfigManager;
import nl.bralevex.webverify.utils.configuration.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;

public class DatabaseConnection {

    /**
     * Created on the first getInstance call and kept for the rest of the server's run.
     */
    private static DatabaseConnection _instance = null;
    private Connection _connection = null;

    private DatabaseConnection() {
    }

    public static DatabaseConnection getInstance() {

        if (_instance == null) {
            _instance = new DatabaseConnection();
        }
        return _instance;
    }

    public Connection getConnection() {
        // The connection is opened on the first request, and again once it is closed or lost.
        try {
            // isValid(1) waits up to one second for the driver to confirm the connection; an
            // SQLException from the check leads to the same reconnect attempt.
            if (_connection == null || !_connection.isValid(1))
                this.establishConnection();
        } catch (SQLException e) {
            this.establishConnection();
        }

        return _connection;
    }

    public void establishConnection() {
        CustomConfig config = ConfigManager.getConfig("config");
        ConfigurationSection credentials = config.getData().getConfigurationSection("DatabaseCredentials");

        try {
            final String driver = "com.mysql.jdbc.Driver";
            final String url = "jdbc:mysql://" + credentials.getString("ip") + ":" + credentials.getString("port") + "/" + credentials.getString("DatabaseName") + "?" + "useSSL=" + credentials.getString("useSSL");
            final String username = credentials.getString("username");
            final String password = credentials.getString("password");

            // Loads the driver class by name so DriverManager can find it; a missing driver lands
            // in the catch below.
            Class.forName(driver);
            _connection = DriverManager.getConnection(url, username, password);

            if (_connection == null)
                Bukkit.getLogger().severe("No connection!");
        } catch (Exception e) {
            Bukkit.getLogger().severe("Could not connect to the SQL database.");
        }

    }

    public void closeConnection() {
        try {
            // The field stays set after closing; a later getConnection finds the closed connection
            // invalid and reopens it.
            if (_connection != null)
                _connection.close();
        } catch (SQLException e) {
            Bukkit.getLogger().severe("Could not close the SQL database connection.");
        }
    }
}
