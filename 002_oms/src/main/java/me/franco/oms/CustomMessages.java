/*
 * Replaces join and quit broadcasts with config text and shows each joining player a title and
 * subtitle, reading the config on every event so reloaded values apply at once.
 */
package me.franco.oms;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CustomMessages implements Listener {

		/**
		 * Plugin whose config supplies every message.
		 */
		private Main main;
        public CustomMessages(Main main) {
                this.main = main;
        }

        /**
         * Join text, title and subtitle each swap %player% for the player's name before '&' codes
         * become colours.
         */
        @EventHandler
        public void onJoin(PlayerJoinEvent e) {
        	// Implemented join messages from the config file
        	e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("custom-messages.onjoin").replaceAll("%player%", e.getPlayer().getName())));
        	// Implemented on join title
        	e.getPlayer().sendTitle(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("OnJoin.title").replaceAll("%player%", e.getPlayer().getName())), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("OnJoin.subtitle").replaceAll("%player%", e.getPlayer().getName())));
        }

        /**
         * Quit text gets colour translation only, so %player% stays literal.
         */
        @EventHandler
        public void onQuit(PlayerQuitEvent e) {
        	// Implemented quit messages from the config file
        	e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("custom-messages.onquit")));
        }
}
