// Stand-in for the game server and its console: loads the plug-in by its plugin.yml, runs console lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	public final List<String> out = new ArrayList<>();
	public final JavaPlugin plugin;
	private final Map<?, ?> commands;

	public Server(File root) throws Exception {
		Bukkit.server = this;
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(root, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	/** Runs a console line and returns what it printed, which out holds too. */
	public String run(String line) throws Exception {
		out.clear();
		String[] words = line.split(" ");
		if (line.equals("ping")) {
			// The event starts with no motd and a maximum of 0 here, unlike Bukkit, where it
			// carries the server's values.
			ServerListPingEvent ping = pluginManager.callEvent(new ServerListPingEvent());
			sendMessage(ping.motd + " " + players.size() + "/" + ping.maxPlayers);
		} else if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1]));
			sendMessage(pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1]))).joinMessage);
		} else if (words[0].equals("quit")) {
			// This event holds no player, unlike Bukkit's PlayerQuitEvent, which names who quit.
			sendMessage(pluginManager.callEvent(new PlayerQuitEvent()).quitMessage);
			players.remove(words[1]);
		} else {
			int at = line.startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? this : players.get(words[0]);
			String label = words[at].substring(1);
			if (commands.containsKey(label)) {
				plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
			} else {
				sender.sendMessage("Unknown command");
			}
		}
		return String.join("\n", out);
	}

	public void sendMessage(String message) {
		System.out.println(message);
		out.add(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
