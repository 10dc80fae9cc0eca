// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.title;
    }
}
