// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private Server server;

    /** Runs `delay` ticks on (0: the next tick), then every `period` ticks until cancel(). */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        server = plugin.getServer();
        server.schedule(this, delay, period);
    }

    /**
     * Before runTaskTimer this throws NullPointerException; Bukkit throws IllegalStateException.
     */
    public void cancel() {
        server.cancel(this);
    }
}
