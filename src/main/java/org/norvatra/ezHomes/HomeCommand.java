/*
 * Serves /home and /homes. /homes, or /home without arguments, opens the home menu. /home <number>
 * checks that the number is from 1 to 7 and that the player holds the matching permission, then
 * looks up the saved location. It hands that location to the listener's delayed teleport instead
 * of moving the player at once.
 */
package org.norvatra.ezHomes;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class HomeCommand implements CommandExecutor {

    private final HomeManager homeManager;
    private final HomeGUI homeGUI;
    private final HomeListener homeListener;

    public HomeCommand(HomeManager homeManager, HomeGUI homeGUI, HomeListener homeListener) {
        this.homeManager = homeManager;
        this.homeGUI = homeGUI;
        this.homeListener = homeListener;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        // The executor is shared by both commands, so it branches on the registered name rather
        // than the typed label, which keeps aliases working.
        if (command.getName().equalsIgnoreCase("home")) {
            if (args.length == 0) {
                homeGUI.open(player);
                return true;
            }

            // Handle /home [number]
            try {
                int homeNumber = Integer.parseInt(args[0]);
                if (homeNumber < 1 || homeNumber > 7) {
                    player.sendMessage(HomeListener.PREFIX + "§cHome number must be between 1 and 7.");
                    return true;
                }

                if (!player.hasPermission("ezhomes.home." + homeNumber)) {
                    player.sendMessage(HomeListener.PREFIX + "§cYou do not have permission to use Home " + homeNumber + ".");
                    return true;
                }

                // The index is one less than the typed number, and a null result is treated as an
                // unset home.
                Location destination = homeManager.getHome(player.getUniqueId(), homeNumber - 1);
                if (destination == null) {
                    player.sendMessage(HomeListener.PREFIX + "§cHome " + homeNumber + " is not set.");
                    return true;
                }

                // Teleport with the listener's logic (movement cancellation)
                homeListener.startTeleportCountdown(player, destination, homeNumber);

            } catch (NumberFormatException e) {
                // Non-numeric or oversized arguments end here without opening the menu.
                player.sendMessage(HomeListener.PREFIX + "§cInvalid home number.");
            }
            return true;
        } else {
            // /homes command
            homeGUI.open(player);
            // Any arguments to /homes are ignored.
            return true;
        }
    }
}
