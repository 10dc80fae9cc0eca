/*
 * Builds the 54-slot home menu for one player from their saved homes and opens it. Every slot is
 * first filled with a blank pane. Then, for each of homes 1 to 7, a bed and a dye are placed in
 * columns 1 to 7 of the third and fourth rows, and their materials show whether that home is set.
 * HomeListener reads those materials and slot positions to decide what a click does.
 */
package org.norvatra.ezHomes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HomeGUI {

    /**
     * HomeListener recognises the menu only by this exact title, so changing it changes which
     * inventories are handled.
     */
    public static final String GUI_NAME = ChatColor.BLACK + "Home Menu";
    private final HomeManager homeManager;

    public HomeGUI(HomeManager homeManager) {
        this.homeManager = homeManager;
    }

    public void open(Player player) {
        // No holder is given, and 54 slots make six rows of nine.
        Inventory inv = Bukkit.createInventory(null, 54, GUI_NAME);

        // Fill background
        ItemStack background = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 54; i++) {
            inv.setItem(i, background);
        }

        // Homes 1-7
        // Slots for rows:
        // Middle row (Bed): 19, 20, 21, 22, 23, 24, 25
        // Bottom row (Dye): 28, 29, 30, 31, 32, 33, 34

        for (int i = 0; i < 7; i++) {
            int bedSlot = 19 + i;
            int dyeSlot = 28 + i;

            // For example, i = 3 fills slots 22 and 31 for Home 4.
            boolean isSet = homeManager.getHome(player.getUniqueId(), i) != null;

            if (isSet) {
                // Home is set: Pink Bed and Pink Dye
                inv.setItem(bedSlot, createItem(Material.PINK_BED, ChatColor.LIGHT_PURPLE + "Home " + (i + 1), ChatColor.GRAY + "Click to teleport"));
                inv.setItem(dyeSlot, createItem(Material.PINK_DYE, ChatColor.RED + "Delete Home " + (i + 1), ChatColor.GRAY + "Click to delete"));
            } else {
                // Home not set: Gray Bed
                inv.setItem(bedSlot, createItem(Material.GRAY_BED, ChatColor.GRAY + "Home " + (i + 1) + " (Unset)", ChatColor.GRAY + "Click to set home"));
                // Add a disabled/placeholder dye
                inv.setItem(dyeSlot, createItem(Material.GRAY_DYE, ChatColor.DARK_GRAY + "No Home Set"));
            }
        }

        player.openInventory(inv);
    }

    private ItemStack createItem(Material material, String name, String... lore) {
        ItemStack item = new ItemStack(material);
        // getItemMeta can return null, for example for air, in which case the item is returned
        // bare.
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            if (lore.length > 0) {
                List<String> loreList = new ArrayList<>();
                for (String s : lore) {
                    loreList.add(s);
                }
                meta.setLore(loreList);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
