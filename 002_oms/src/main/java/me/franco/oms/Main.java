package me.franco.oms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§7[§2OneMoreSlot§7]" + " §aPlugin enabled!");
		// Register this class's events
		Bukkit.getPluginManager().registerEvents(this, this);
		// Register custom messages class
        Bukkit.getPluginManager().registerEvents(new CustomMessages(this), this);
   		// Copies the bundled defaults into the saved config, so keys missing from an existing file
   		// are added.
   		getConfig().options().copyDefaults(true);
   		saveConfig();
	
	}
	
	@EventHandler
	public void onServerPing(ServerListPingEvent e) {
		// The server list always shows one free slot: with 5 online, the ping reports 6 as the
		// maximum.
		int onlinePlayers = Bukkit.getOnlinePlayers().size();
	    int maxPlayers = onlinePlayers + 1;
	    e.setMaxPlayers(maxPlayers);
	    
	    //handle motd
	    String motd = getConfig().getString("motd");
	    // When system-enabled is false, the config's max-players replaces the online-plus-one
	    // value set above.
	    boolean SystemEnabled = getConfig().getBoolean("system-enabled");
	    e.setMotd(ChatColor.translateAlternateColorCodes('&', motd));
	    
	    //if the system is enabled we can set the maxplayers like this
	    if (SystemEnabled) {
			e.setMaxPlayers(maxPlayers);
	    } else {
		//if the system is not enabled, we use the config max players value
	    	int ConfigMaxPlayers = getConfig().getInt("max-players");
	    	e.setMaxPlayers(ConfigMaxPlayers);
	    }
	}
	
	//Commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// reload the config file
		if (cmd.getName().equalsIgnoreCase("onemoreslot")) {
			if (sender.hasPermission("onemoreslot.reload")) {
				// Any argument triggers a reload. With none, only the usage hint is sent.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please use /onemoreslot reload");
					return true;
				}
				reloadConfig();
				sender.sendMessage(ChatColor.GREEN + "Plugin reloaded!");
				return true;
			} else {
				sender.sendMessage(ChatColor.GREEN + "OneMoreSlot plugin version 0.0.2 made by ExampleDev");
				return true;
			}
		}
		return true;
	}
}
