package nl.bralevex.webverify;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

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
        assertEquals("NULL\n", rows());
    }

    /** Runs the command in the temporary folder with the input, and returns what it prints. */
    private String run(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).directory(_dir.toFile()).start();
        process.getOutputStream().write(input.getBytes(UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, process.waitFor());
        return output;
    }

    /** Starts the server and returns what the players are sent. */
    private String serve(String... lines) throws Exception {
        return run(String.join("\n", lines), "java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "org.bukkit.StandInServer");
    }

    private String sql(String statement) throws Exception {
        return run(statement, "mariadb", "-uwebverify", "-pwebverify", "-N", "webverify");
    }

    /** Each row as "UUID code", by UUID. */
    private String rows() throws Exception {
        return sql("SELECT GROUP_CONCAT(UUID, ' ', code ORDER BY UUID) FROM webverify_data");
    }
}
