// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

import java.math.BigDecimal;

public class Location {

    /**
     * Final fields here; Bukkit's Location is mutable, with setters such as setX.
     */
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    /** "WORLD X Y Z", as the console prints a teleport. */
    @Override
    public String toString() {
        return world.getName() + " " + plain(x) + " " + plain(y) + " " + plain(z);
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
