/*
 * Greets players on join and replaces the server's join and quit broadcasts, reading the plugin's
 * config on every event so a reload applies to the next join or quit. Main constructs it with
 * itself and registers it as a listener.
 */
package me.franco.oms;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CustomMessages implements Listener{

    private Main main;

    public CustomMessages(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        List<String> motd = this.main.getConfig().getStringList("motd-onjoin");
        // Each motd-onjoin entry is sent to the joining player as its own chat line, with & colour
        // codes converted.
        for(int i = 0; i < motd.size(); i++) {
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                    motd.get(i)));
        }

        // %player% becomes the joining player's name before colours are translated.
        event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("custom-messages.onjoin").replaceAll("%player%", event.getPlayer().getName())));

        event.getPlayer().sendTitle(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("OnJoin.title").replaceAll("%player%", event.getPlayer().getName())), ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("OnJoin.subtitle").replaceAll("%player%", event.getPlayer().getName())));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Unlike the join message, the quit message gets colour codes but no %player%
        // substitution.
        event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("custom-messages.onquit")));
    }

}
