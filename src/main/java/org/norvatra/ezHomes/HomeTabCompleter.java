/*
 * Suggests home numbers for the first argument of /home, /delhome and /sethome. Each number from 1
 * to 7 is offered only if the player holds its permission and it matches what has been typed so
 * far. It must also suit the command: set homes for /home and /delhome, unset homes for /sethome.
 */
package org.norvatra.ezHomes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeTabCompleter implements TabCompleter {

    private final HomeManager homeManager;

    public HomeTabCompleter(HomeManager homeManager) {
        this.homeManager = homeManager;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        if (!(sender instanceof Player player)) {
            // Returning null lets the server fall back to its default suggestions for non-players.
            return null;
        }

        List<String> suggestions = new ArrayList<>();

        // Later arguments and other commands get an empty list, which shows no suggestions.
        if (args.length == 1) {
            // Set homes are suggested for /home and /delhome, unset homes for /sethome

            String currentInput = args[0].toLowerCase();

            for (int i = 0; i < 7; i++) {
                int homeNumber = i + 1;
                String numberStr = String.valueOf(homeNumber);

                // Skip if no permission
                if (!player.hasPermission("ezhomes.home." + homeNumber)) continue;

                // For /home and /delhome, we only care if the home EXISTS.
                if (command.getName().equalsIgnoreCase("home") || command.getName().equalsIgnoreCase("delhome")) {
                    if (homeManager.hasHome(player.getUniqueId(), i)) {
                        // Prefix matching means an empty argument offers every eligible number,
                        // while typing 3 offers only 3.
                        if (numberStr.startsWith(currentInput)) {
                            suggestions.add(numberStr);
                        }
                    }
                }
                // For /sethome, we only care if the home is UNSET
                else if (command.getName().equalsIgnoreCase("sethome")) {
                    if (!homeManager.hasHome(player.getUniqueId(), i)) {
                        if (numberStr.startsWith(currentInput)) {
                            suggestions.add(numberStr);
                        }
                    }
                }
            }
        }

        return suggestions;
    }
}
