// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.entity;

import java.util.Objects;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends CommandSender {

    private InventoryView openInventory;

    public HumanEntity(Consumer<String> output, String name) {
        super(output, name);
    }

    /** The inventory on this player's screen, or null. */
    public InventoryView getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, which then returns the player's own crafting
        // view.
        return openInventory;
    }

    /** Shows it, printing one line for each run of neighbouring slots that hold the same item. */
    public void openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        print("opened \"" + openInventory.getTitle() + "\"");
        for (int start = 0, end; start < inventory.getSize(); start = end + 1) {
            String item = Objects.toString(inventory.getItem(start), "empty");
            end = start;
            while (end + 1 < inventory.getSize() && Objects.toString(inventory.getItem(end + 1), "empty").equals(item)) {
                end++;
            }
            line((start == end ? "  slot " + start : "  slots " + start + "-" + end) + ": " + item);
        }
    }

    public void closeInventory() {
        // No InventoryCloseEvent is fired, unlike Bukkit.
        openInventory = null;
        print("closed the inventory");
    }
}
