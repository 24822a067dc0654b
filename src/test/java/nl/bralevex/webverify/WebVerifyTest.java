/*
 * Tests the plugin end to end by starting org.bukkit.StandInServer in a separate JVM inside a
 * temporary folder, feeding it command lines on standard input and comparing what players are
 * sent. The webverify_data table is then read back through the mariadb command-line client. All
 * tests share that one database, so the table is dropped before each test. rows() shows the table
 * as a single line of rows joined by commas and sorted by UUID.
 */
package nl.bralevex.webverify;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in server with the plugin against the MariaDB that config.yml names.
 */
class WebVerifyTest {

    @TempDir
    Path _dir;

    @BeforeEach
    void dropTable() throws Exception {
        sql("DROP TABLE IF EXISTS webverify_data");
    }

    @Test
    void enableWritesConfigAndCreatesTable() throws Exception {
        serve();
        assertTrue(Files.exists(_dir.resolve("plugins/WebVerify/config.yml")));
        // GROUP_CONCAT over zero rows gives NULL. A missing table would make mariadb exit non-zero
        // and fail in run, so this proves the table exists and is empty.
        assertEquals("NULL\n", rows());
    }

    @Test
    void webregisterReplacesThePlayersCode() throws Exception {
        // Each line reads player, then comma-separated permissions or "-", then the command. Bob
        // lacks webregister.use and is sent nothing, and Steve's second code replaces his first.
        String output = serve("Steve webregister.use webregister", "Alex webregister.use webregister", "Bob - webregister", "Steve webregister.use webregister");
        // Collects the five-digit codes in the order they were sent: Steve's first, then Alex's,
        // then Steve's second.
        String[] codes = Pattern.compile("§e(\\d{5})\n").matcher(output).results().map(m -> m.group(1)).toArray(String[]::new);
        assertEquals(sent("Steve", codes[0]) + sent("Alex", codes[1]) + sent("Steve", codes[2]), output);
        // Steve's UUID sorts first.
        assertEquals(uuid("Steve") + " " + codes[2] + "," + uuid("Alex") + " " + codes[1] + "\n", rows());
    }

    @Test
    void lostConnectionIsOpenedAgain() throws Exception {
        // Enables the plugin in the test's own JVM so the DatabaseConnection singleton can be
        // reached directly.
        new WebVerify().onEnable();
        DatabaseConnection.getInstance().getConnection().close();
        assertTrue(DatabaseConnection.getInstance().getConnection().isValid(1));
    }

    @Test
    void purgeDeletesOldCodes() throws Exception {
        serve();
        // The row 'old' is 7,200,000 ms (120 minutes) old and 'new' is current.
        sql("INSERT INTO webverify_data VALUES ('old', UNIX_TIMESTAMP() * 1000 - 7200000, '1'), ('new', UNIX_TIMESTAMP() * 1000, '2')");
        // "thirty" is not a number, so the executor returns false and PluginCommand adds the usage
        // from plugin.yml as the last line.
        assertEquals("[Alex] §aBreak\n[Alex] §c/webregister purge <time in minutes>\n[Alex] /webregister [purge <minutes>]\n",
                serve("Alex webregister.use,webregister.purge webregister purge thirty"));
        assertEquals("new 2,old 1\n", rows());
        // With a 30-minute limit only 'old' (120 minutes) is deleted; Bob lacks webregister.purge
        // and changes nothing.
        assertEquals("[Alex] §aBreak\n[Alex] §aDatabase purged!\n",
                serve("Alex webregister.use,webregister.purge webregister purge 30", "Bob webregister.use webregister purge 30"));
        assertEquals("new 2\n", rows());
    }

    /** Runs the command in the temporary folder with the input, and returns what it prints. */
    private String run(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).directory(_dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        process.getOutputStream().write(input.getBytes(UTF_8));
        // Closing standard input ends the server's read loop and lets mariadb run the statement.
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), UTF_8);
        // A non-zero exit, such as a failed SQL statement, fails the test.
        assertEquals(0, process.waitFor());
        return output;
    }

    /** Starts the server and returns what the players are sent. */
    private String serve(String... lines) throws Exception {
        return run(String.join("\n", lines), "java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "org.bukkit.StandInServer");
    }

    private String sql(String statement) throws Exception {
        // -N leaves out the column header, so only values are returned.
        return run(statement, "mariadb", "-uwebverify", "-pwebverify", "-N", "webverify");
    }

    /** Each row as "UUID code", by UUID. */
    private String rows() throws Exception {
        return sql("SELECT GROUP_CONCAT(UUID, ' ', code ORDER BY UUID) FROM webverify_data");
    }

    private static String sent(String player, String code) {
        return "[" + player + "] §aYour code: §e" + code + "\n[" + player + "] §7Enter it on the website.\n";
    }

    private static String uuid(String player) {
        // Uses the same name-based UUID as StandInServer, so the expected rows match.
        return UUID.nameUUIDFromBytes(player.getBytes()).toString();
    }
}
