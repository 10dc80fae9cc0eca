// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/** A plug-in's main class; the server creates it, hands it its server and data folder, then enables it. */
public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Null for a name that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
