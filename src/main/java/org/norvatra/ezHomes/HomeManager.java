/*
 * Each home sits in one shared YamlConfiguration under a path made of the player's UUID and the
 * slot index. setHome and deleteHome rewrite the whole file after every change, and hasHome only
 * tests getHome for null.
 */
package org.norvatra.ezHomes;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps every player's seven home slots, indexed 0-6, in homes.yml in the plug-in's data folder. The file is read
 * once when the manager is made and written on every change, so homes outlive a restart.
 */
public class HomeManager {

    private final File file;
    private final YamlConfiguration homes;

    public HomeManager(EzHomes plugin) {
        this.file = new File(plugin.getDataFolder(), "homes.yml");
        this.homes = YamlConfiguration.loadConfiguration(file);
    }

    /** The home in that slot, or null where the slot is unset. */
    public Location getHome(UUID player, int index) {
        return homes.getLocation(path(player, index));
    }

    public boolean hasHome(UUID player, int index) {
        return getHome(player, index) != null;
    }

    public void setHome(UUID player, int index, Location location) {
        homes.set(path(player, index), location);
        save();
    }

    public void deleteHome(UUID player, int index) {
        homes.set(path(player, index), null);
        save();
    }

    private static String path(UUID player, int index) {
        // Slot 2 of a player gives their UUID text, a dot and 2. The index is not range-checked
        // here, so any int forms its own path.
        return player + "." + index;
    }

    private void save() {
        try {
            homes.save(file);
        } catch (IOException e) {
            // A failed write reaches the caller as an unchecked exception, but the change already
            // made in memory stays in place.
            throw new UncheckedIOException(e);
        }
    }
}
