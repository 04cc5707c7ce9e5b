// Stand-in for an online player; what it is sent goes to the console.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getConsoleSender().sendMessage(name + " <- " + message);
	}

	public boolean hasPermission(String permission) {
		return false;
	}

	public void sendTitle(String title, String subtitle) {
		sendMessage("title " + title + " | " + subtitle);
	}
}
