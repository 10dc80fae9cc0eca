// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

public enum ChatColor {
    /**
     * Five colours only; Bukkit has more.
     */
    BLACK('0'), DARK_GRAY('8'), GRAY('7'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
