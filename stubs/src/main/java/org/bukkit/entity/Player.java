// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Sound;

/** Its UUID is made from its name, so the same name keeps its data across restarts. */
public class Player extends HumanEntity {

    private final UUID uniqueId;
    private final Set<String> permissions;
    private Location location;

    public Player(Consumer<String> output, String name, Location location, Set<String> permissions) {
        super(output, name);
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        // Only set membership counts here; Bukkit also applies op status and permission defaults.
        return permissions.contains(permission);
    }

    /** Locations here cannot change, so what a caller keeps stays where it was. */
    public Location getLocation() {
        return location;
    }

    /** The host's walk, which prints nothing. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public void teleport(Location destination) {
        // No teleport event and no boolean result, unlike Bukkit.
        location = destination;
        print("teleported to " + destination);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound);
    }
}
