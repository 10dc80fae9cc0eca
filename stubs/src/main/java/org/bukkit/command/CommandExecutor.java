// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
