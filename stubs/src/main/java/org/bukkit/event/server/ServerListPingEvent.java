// Stand-in for the event of a server-list ping.
package org.bukkit.event.server;

public class ServerListPingEvent {

	public String motd;
	public int maxPlayers;

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}
}
