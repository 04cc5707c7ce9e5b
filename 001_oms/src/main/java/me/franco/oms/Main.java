/*
 * Runs the plugin. On enable it reads database settings, opens a MySQL connection only when
 * DataBase.enabled is true, registers itself and a CustomMessages listener, and writes config
 * defaults to disk. Server list pings then report one more slot than the number of players online,
 * unless system-enabled is false. The onemoreslot command reloads the config.
 */
package me.franco.oms;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private boolean enabled;

    private Connection connection;

    private String host;
    private String database;
    private String username;
    private String password;
    private int port;

    @Override
    public void onEnable() {
        this.host = getConfig().getString("DataBase.host");
        this.database = getConfig().getString("DataBase.database");
        this.username = getConfig().getString("DataBase.username");
        this.password = getConfig().getString("DataBase.password");
        this.port = getConfig().getInt("DataBase.port");
        this.enabled = getConfig().getBoolean("DataBase.enabled");
        // A failed connection is reported to the console and does not stop the plugin from
        // enabling.
        if (this.enabled) {
            try {
                openConnection();
            } catch (SQLException | ClassNotFoundException e) {
                Bukkit.getConsoleSender().sendMessage("§7[§2OneMoreSlot§7] §c" + e.getMessage());
            }
        }

        Bukkit.getConsoleSender().sendMessage("§7[§2OneMoreSlot§7] §aPlugin enabled!");
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginManager().registerEvents(new CustomMessages(this), this);

        // Copying defaults and then saving fills any keys missing from the config file with the
        // bundled defaults.
        getConfig().options().copyDefaults(true); //Config
        saveConfig();
    }

    public void openConnection() throws SQLException, ClassNotFoundException {
        // The unlocked check skips synchronization when a connection is already open; the recheck
        // inside the lock stops two threads from both opening one.
        if (connection != null && !connection.isClosed()) {
            return;
        }

        synchronized (this) {
            if (connection != null && !connection.isClosed()) {
                return;
            }
            // Loading the driver class by name throws ClassNotFoundException when it is absent,
            // and onEnable reports that error.
            Class.forName("com.mysql.jdbc.Driver");
            connection = DriverManager.getConnection("jdbc:mysql://" +
                    this.host + ":" + this.port + "/" + this.database, this.username, this.password);
        }
    }

    @EventHandler
    public void onServerPing(final ServerListPingEvent event) {
        // Advertise one more slot than players currently online
        int onlinePlayers = Bukkit.getOnlinePlayers().size();
        // For example, with 5 players online the server list shows 5/6.
        int maxPlayers = onlinePlayers +1;
        event.setMaxPlayers(maxPlayers);

        String motd = getConfig().getString("motd");
        boolean systemEnabled = getConfig().getBoolean("system-enabled");

        event.setMotd(ChatColor.translateAlternateColorCodes('&', motd));
        // When system-enabled is false, the max-players config value replaces the computed one.
        if(systemEnabled) {
            event.setMaxPlayers(maxPlayers);
        } else {
            int configMaxPlayers = getConfig().getInt("max-players");
            event.setMaxPlayers(configMaxPlayers);
        }
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase("onemoreslot")) {
            // Senders without the permission only get the version line. With it, no argument
            // prints usage, and any argument at all reloads the config.
            if (sender.hasPermission("onemoreslot.reload")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Please use /onemoreslot reload");
                    return true;
                } else {
                    reloadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Plugin reloaded!");
                    return true;
                }
            } else {
                sender.sendMessage(ChatColor.GREEN + "OneMoreSlot plugin version 0.0.2 made by ExampleAuthor");
                return true;
            }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }

}
