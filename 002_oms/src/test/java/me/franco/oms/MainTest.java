/*
 * Drives the plug-in through the stub Server. start writes the given YAML as config.yml before the
 * Server constructor loads and enables the plug-in, and each test runs console lines and checks
 * the printed output.
 */
package me.franco.oms;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

	private static final Path CONFIG = Paths.get("target/plugins/OneMoreSlot/config.yml");

	private Server start(String yaml) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.write(CONFIG, yaml.getBytes("UTF-8"));
		return new Server(new File("target"));
	}

	@Test
	public void enableSavesConfig() throws Exception {
		assertEquals("§7[§2OneMoreSlot§7] §aPlugin enabled!", start("motd: Kept").out.get(0));
		String saved = new String(Files.readAllBytes(CONFIG));
		assertTrue(saved, saved.startsWith("motd: Kept") && saved.contains("max-players: 20"));
	}

	@Test
	public void pingShowsOneMoreSlot() throws Exception {
		Server server = start("{}");
		server.run("join Steve");
		assertEquals("§aOne more slot 1/2", server.run("ping"));
	}

	@Test
	public void joinSendsMessages() throws Exception {
		// With the default config, a join sends Steve only a title and then sets the join message.
		assertEquals("Steve <- title §6Hi | §7Steve\n§eSteve joined", start("{}").run("join Steve"));
	}

	@Test
	public void quitSetsMessage() throws Exception {
		assertEquals("§eBye", start("{}").run("quit Steve"));
	}

	@Test
	public void commandAnswersAndReloads() throws Exception {
		Server server = start("{}");
		server.run("join Steve");
		// Steve's reply goes through Player.sendMessage, hence the name prefix.
		assertEquals("Steve <- §aOneMoreSlot plugin version 0.0.2 made by ExampleDev", server.run("Steve /onemoreslot"));
		assertEquals("§cPlease use /onemoreslot reload", server.run("/onemoreslot"));
		Files.write(CONFIG, "system-enabled: false".getBytes());
		assertEquals("§aPlugin reloaded!", server.run("/onemoreslot reload"));
		// Only system-enabled is in the file now, so max-players falls back to its default of 20.
		assertEquals("§aOne more slot 1/20", server.run("ping"));
	}
}
