// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

public class World {

    private final String name;

    /**
     * A class here; Bukkit's World is an interface.
     */
    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
