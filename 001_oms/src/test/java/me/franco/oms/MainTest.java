/*
 * Drives the plug-in through the stub Server. start writes the given YAML as the plug-in's
 * config.yml and builds a Server, which loads and enables the plug-in. Each test then runs console
 * lines and compares the printed output. All tests share that file and the static server, so start
 * must come first. The database tests need MySQL on localhost with a database and a user both
 * named oms.
 */
package me.franco.oms;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.sql.*;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

    private static final Path CONFIG = Paths.get("target/plugins/OneMoreSlot/config.yml");

    /**
     * The constructor enables the plug-in at once, so the config must be written before it runs.
     */
    private Server start(String yaml) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.write(CONFIG, yaml.getBytes("UTF-8"));
        return new Server(new File("target"));
    }

    @Test
    public void enableSavesConfig() throws Exception {
        assertEquals("§7[§2OneMoreSlot§7] §aPlugin enabled!", start("motd: Kept").out.get(0));
        String saved = new String(Files.readAllBytes(CONFIG));
        // The stub saves existing keys first and appends missing defaults after them, so motd:
        // Kept leads and max-players: 20 comes from the jar's defaults.
        assertTrue(saved, saved.startsWith("motd: Kept") && saved.contains("max-players: 20"));
    }

    @Test
    public void pingShowsOneMoreSlot() throws Exception {
        Server server = start("{}");
        server.run("join Steve");
        // One player online yields a maximum of 2, one above the count.
        assertEquals("§aOne more slot 1/2", server.run("ping"));
    }

    @Test
    public void joinSendsMessages() throws Exception {
        String title = "Steve <- title §6Hi | §7Steve\n§eSteve joined";
        assertEquals("Steve <- §aHave fun\n" + title, start("{}").run("join Steve"));
        assertEquals(title, start("motd-onjoin: []").run("join Steve"));
    }

    @Test
    public void quitSetsMessage() throws Exception {
        assertEquals("§eBye", start("{}").run("quit Steve"));
    }

    @Test
    public void commandAnswersAndReloads() throws Exception {
        Server server = start("{}");
        server.run("join Steve");
        assertEquals("Steve <- §aOneMoreSlot plugin version 0.0.2 made by ExampleAuthor", server.run("Steve /onemoreslot"));
        assertEquals("§cPlease use /onemoreslot reload", server.run("/onemoreslot"));
        // Missing keys fall back to the jar defaults, so after reload the maximum is max-players,
        // which is 20.
        Files.write(CONFIG, "system-enabled: false".getBytes());
        assertEquals("§aPlugin reloaded!", server.run("/onemoreslot reload"));
        assertEquals("§aOne more slot 1/20", server.run("ping"));
    }

    @Test
    public void enableAndOpenConnectionLeaveOne() throws Exception {
        ((Main) start("DataBase: {enabled: true, database: oms, username: oms, password: oms}").plugin).openConnection();
        // User oms sees only its own connections; the one counting them is left out.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/oms", "oms", "oms")) {
            ResultSet count = connection.createStatement().executeQuery(
                    "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE ID <> CONNECTION_ID()");
            count.next();
            assertEquals(1, count.getInt(1));
        }
    }

    @Test(expected = SQLException.class)
    public void wrongPasswordIsReported() throws Exception {
        Server server = start("DataBase: {enabled: true, database: oms, username: oms, password: wrong}");
        // A bad password does not stop enabling: the driver's error is printed first, and ping
        // still answers 0/1.
        assertTrue(server.out.get(0).contains("Access denied"));
        assertEquals("§aOne more slot 0/1", server.run("ping"));
        ((Main) server.plugin).openConnection();
    }
}
