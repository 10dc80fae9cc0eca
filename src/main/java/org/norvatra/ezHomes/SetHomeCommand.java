/*
 * Checks run in a fixed order, and each one ends the command with its own message and true: a
 * player sender, an argument, a whole number, the range 1 to 7, then the permission
 * ezhomes.home.N. Only when all of them pass does HomeManager store the location, which it writes
 * to disk at once. The player then gets a message and a sound.
 */
package org.norvatra.ezHomes;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Handles /sethome with a 1-based home number, the twin of DelHomeCommand: it sets the player's current location in
 * the 0-based slot, replacing a home already there.
 */
public class SetHomeCommand implements CommandExecutor {

    private final HomeManager homeManager;

    public SetHomeCommand(HomeManager homeManager) {
        this.homeManager = homeManager;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(HomeListener.PREFIX + "§cUsage: /sethome [number]");
            return true;
        }

        try {
            // Only args[0] is read, so extra words are ignored, and a leading plus such as "+3"
            // parses as 3.
            int homeNumber = Integer.parseInt(args[0]);
            if (homeNumber < 1 || homeNumber > 7) {
                player.sendMessage(HomeListener.PREFIX + "§cHome number must be between 1 and 7.");
                return true;
            }

            // Permission is per number, so ezhomes.home.2 opens slot 2 alone, not slots 1 and 2.
            if (!player.hasPermission("ezhomes.home." + homeNumber)) {
                player.sendMessage(HomeListener.PREFIX + "§cYou do not have permission for Home " + homeNumber + ".");
                return true;
            }

            // Home 3 lands in slot 2. An exception from the save is not a NumberFormatException,
            // so it passes out of this method.
            homeManager.setHome(player.getUniqueId(), homeNumber - 1, player.getLocation());
            player.sendMessage(HomeListener.PREFIX + "Home " + homeNumber + " set!");
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);

        } catch (NumberFormatException e) {
            player.sendMessage(HomeListener.PREFIX + "§cInvalid home number.");
        }

        // Always true, as in DelHomeCommand.
        return true;
    }
}
