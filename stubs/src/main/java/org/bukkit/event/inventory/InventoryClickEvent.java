// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final InventoryView view;
    private final HumanEntity whoClicked;
    private final int rawSlot;
    private final ItemStack currentItem;
    private boolean cancelled;

    /**
     * A plain object here; Bukkit's event extends InventoryInteractEvent and its constructor takes
     * slot type, click and action.
     */
    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int rawSlot, ItemStack currentItem) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
        this.currentItem = currentItem;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
