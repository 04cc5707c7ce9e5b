// Stand-in for the event of a player going offline.
package org.bukkit.event.player;

public class PlayerQuitEvent {

	public String quitMessage;

	public void setQuitMessage(String quitMessage) {
		this.quitMessage = quitMessage;
	}
}
