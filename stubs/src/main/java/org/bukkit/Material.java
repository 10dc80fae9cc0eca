// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

public enum Material {
    /**
     * Only six of Bukkit's materials.
     */
    AIR, BLACK_STAINED_GLASS_PANE, GRAY_BED, PINK_BED, GRAY_DYE, PINK_DYE
}
