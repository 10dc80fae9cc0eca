// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

public enum Sound {
    /**
     * Only five of Bukkit's sounds.
     */
    BLOCK_NOTE_BLOCK_BASS, ENTITY_ENDERMAN_TELEPORT, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_VILLAGER_NO, UI_BUTTON_CLICK
}
