// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.command;

import java.util.List;

/** A command that plugin.yml declares; the plug-in hands it its executor and completer. */
public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission test runs here, and a false result sends no usage message.
        return executor.onCommand(sender, this, label, args);
    }

    /** Null where no completer is set. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? null : completer.onTabComplete(sender, this, alias, args);
    }
}
