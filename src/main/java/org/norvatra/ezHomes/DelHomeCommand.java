/*
 * Handles /delhome <number>. The number must be from 1 to 7, the player must hold the matching
 * ezhomes.home.N permission, and that home must be stored; the home is then removed through the
 * shared HomeManager, with a chat message and a sound. Every path returns true, so Bukkit never
 * prints the usage text.
 */
package org.norvatra.ezHomes;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class DelHomeCommand implements CommandExecutor {

    private final HomeManager homeManager;

    public DelHomeCommand(HomeManager homeManager) {
        this.homeManager = homeManager;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(HomeListener.PREFIX + "§cUsage: /delhome [number]");
            return true;
        }

        // Home numbers typed by the player start at 1, while HomeManager indexes start at 0, so
        // /delhome 3 checks permission ezhomes.home.3 but touches index 2.
        try {
            int homeNumber = Integer.parseInt(args[0]);
            if (homeNumber < 1 || homeNumber > 7) {
                player.sendMessage(HomeListener.PREFIX + "§cHome number must be between 1 and 7.");
                return true;
            }

            if (!player.hasPermission("ezhomes.home." + homeNumber)) {
                player.sendMessage(HomeListener.PREFIX + "§cYou do not have permission for Home " + homeNumber + ".");
                return true;
            }

            // Checking first gives a distinct message for an empty slot instead of a silent
            // delete.
            if (!homeManager.hasHome(player.getUniqueId(), homeNumber - 1)) {
                player.sendMessage(HomeListener.PREFIX + "§cHome " + homeNumber + " is not set.");
                return true;
            }

            homeManager.deleteHome(player.getUniqueId(), homeNumber - 1);
            player.sendMessage(HomeListener.PREFIX + "Home " + homeNumber + " deleted!");
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);

        } catch (NumberFormatException e) {
            // Reached for non-numeric input such as "abc" and for values beyond int range.
            player.sendMessage(HomeListener.PREFIX + "§cInvalid home number.");
        }

        return true;
    }
}
