// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

/** Values under their full paths; a Location is kept as its world's name, x, y, z, yaw and pitch. */
public class YamlConfiguration {

    /**
     * Dotted paths stay flat keys here, where Bukkit nests them as sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Empty where the file does not exist yet. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
            } catch (IOException e) {
                // A read failure throws here; Bukkit logs it and returns the empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Keeps a Location at the path; null removes the path. */
    public void set(String path, Object value) {
        if (value instanceof Location location) {
            values.put(path, Map.of("world", location.getWorld().getName(), "x", location.getX(), "y", location.getY(),
                    "z", location.getZ(), "yaw", location.getYaw(), "pitch", location.getPitch()));
        } else {
            // Any non-null value other than a Location is dropped here, unlike Bukkit, which
            // stores it.
            values.remove(path);
        }
    }

    /** The location at the path, in the server's world of its name, or null. */
    public Location getLocation(String path) {
        if (!(values.get(path) instanceof Map<?, ?> fields)) {
            return null;
        }
        return new Location(Bukkit.getWorld((String) fields.get("world")), number(fields, "x"), number(fields, "y"),
                number(fields, "z"), (float) number(fields, "yaw"), (float) number(fields, "pitch"));
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }

    private static double number(Map<?, ?> fields, String key) {
        return ((Number) fields.get(key)).doubleValue();
    }
}
