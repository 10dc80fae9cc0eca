/*
 * Builds one HomeManager, one menu and one listener at startup, then wires them to the four
 * commands, their tab completion and the event system.
 */
package org.norvatra.ezHomes;

import org.bukkit.plugin.java.JavaPlugin;

public final class EzHomes extends JavaPlugin {

    @Override
    public void onEnable() {
        // Initialize Managers
        HomeManager homeManager = new HomeManager(this);
        HomeGUI homeGUI = new HomeGUI(homeManager);
        // The same listener instance goes to HomeCommand and is registered for events, so /home
        // countdowns and menu countdowns share one task map, and movement cancels both.
        HomeListener homeListener = new HomeListener(this, homeManager, homeGUI);

        // Commands
        HomeCommand homeCommand = new HomeCommand(homeManager, homeGUI, homeListener);
        // getCommand returns null for names missing from plugin.yml, so each of these names must
        // be declared there.
        getCommand("homes").setExecutor(homeCommand);
        getCommand("home").setExecutor(homeCommand);
        getCommand("sethome").setExecutor(new SetHomeCommand(homeManager));
        getCommand("delhome").setExecutor(new DelHomeCommand(homeManager));

        // Tab Completer
        HomeTabCompleter tabCompleter = new HomeTabCompleter(homeManager);
        getCommand("home").setTabCompleter(tabCompleter);
        getCommand("delhome").setTabCompleter(tabCompleter);
        getCommand("sethome").setTabCompleter(tabCompleter);

        // Register Listener
        getServer().getPluginManager().registerEvents(homeListener, this);
    }

    @Override
    public void onDisable() {
    }
}
