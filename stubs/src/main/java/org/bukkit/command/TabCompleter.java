// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
