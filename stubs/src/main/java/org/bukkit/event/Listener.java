// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.event;

public interface Listener {
}
