// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        // Owner is ignored here; Bukkit makes it the holder.
        return new Inventory(size, title);
    }
}
