/*
 * Reacts to clicks in the home menu and drives the delayed teleport. A menu click is mapped from
 * its raw slot to a home index. The item's material then decides whether to set the home at the
 * player's position, start a countdown or delete the home, after which the menu is redrawn or
 * closed. startTeleportCountdown keeps at most one repeating task per player in teleportTasks, and
 * onPlayerMove cancels and removes that task when the player changes block.
 */
package org.norvatra.ezHomes;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class HomeListener implements Listener {

    private final EzHomes plugin;
    private final HomeManager homeManager;
    private final HomeGUI homeGUI;
    /**
     * The chat prefix shows the name in a custom RGB colour through the BungeeCord ChatColor and
     * turns the rest of the message gray.
     */
    public static final String PREFIX = net.md_5.bungee.api.ChatColor.of(new Color(187, 113, 241)) + "EzHomes " + org.bukkit.ChatColor.GRAY;

    // Map to track active teleport tasks: UUID -> BukkitRunnable
    private final Map<UUID, BukkitRunnable> teleportTasks = new HashMap<>();

    public HomeListener(EzHomes plugin, HomeManager homeManager, HomeGUI homeGUI) {
        this.plugin = plugin;
        this.homeManager = homeManager;
        this.homeGUI = homeGUI;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(HomeGUI.GUI_NAME)) return;

        // Cancelling before any other check blocks moving items anywhere in the view, including
        // the player's own inventory, while the menu is open.
        event.setCancelled(true); // Prevent taking items

        if (!(event.getWhoClicked() instanceof Player player)) return;

        ItemStack clickedItem = event.getCurrentItem();
        if (clickedItem == null || clickedItem.getType() == Material.AIR) return;

        if (clickedItem.getType() == Material.BLACK_STAINED_GLASS_PANE) return;

        // Raw slots 0 to 53 belong to the menu and the player's inventory starts at 54, so the
        // ranges below only match menu slots; slot 22, for example, gives index 3 and Home 4.
        int slot = event.getRawSlot(); // Top inventory slots

        // Handling Bed Slots (19-25)
        if (slot >= 19 && slot <= 25) {
            int homeIndex = slot - 19; // 0-6
            int homeNumber = homeIndex + 1;

            // Check Permission
            if (!player.hasPermission("ezhomes.home." + homeNumber)) {
                player.sendMessage(PREFIX + "§cYou do not have permission to use Home " + homeNumber + ".");
                return;
            }

            // The bed material, not the stored data, chooses the action, so the result follows the
            // state at the time the menu was drawn.
            if (clickedItem.getType() == Material.GRAY_BED) {
                // Set Home
                homeManager.setHome(player.getUniqueId(), homeIndex, player.getLocation());
                player.sendMessage(PREFIX + "Home " + homeNumber + " set!");
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);
                // Reopening redraws the menu, so the bed turns pink and a delete dye appears.
                homeGUI.open(player); // Refresh GUI
            } else if (clickedItem.getType() == Material.PINK_BED) {
                // Teleport
                Location destination = homeManager.getHome(player.getUniqueId(), homeIndex);
                startTeleportCountdown(player, destination, homeNumber);
                player.closeInventory();
            }
        }

        // Handling Dye Slots (28-34)
        if (slot >= 28 && slot <= 34) {
            int homeIndex = slot - 28; // 0-6
            int homeNumber = homeIndex + 1;

            // Check Permission
            if (!player.hasPermission("ezhomes.home." + homeNumber)) {
                player.sendMessage(PREFIX + "§cYou do not have permission to use Home " + homeNumber + ".");
                return;
            }

            // A gray dye marks an unset home and does nothing when clicked.
            if (clickedItem.getType() == Material.PINK_DYE) {
                // Delete Home
                homeManager.deleteHome(player.getUniqueId(), homeIndex);
                player.sendMessage(PREFIX + "Home " + homeNumber + " deleted!");
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 1f);
                homeGUI.open(player); // Refresh GUI
            }
        }
    }

    /**
     * Starts a five-second countdown for the player, replacing any countdown already running, and
     * records it so movement can cancel it.
     */
    public void startTeleportCountdown(Player player, Location destination, int homeNumber) {
        UUID uuid = player.getUniqueId();

        // Cancel existing task if any
        if (teleportTasks.containsKey(uuid)) {
            // Cancelling the old task before the put stops two countdowns from teleporting the
            // same player.
            teleportTasks.get(uuid).cancel();
        }

        BukkitRunnable task = new BukkitRunnable() {
            int secondsLeft = 5;

            @Override
            public void run() {
                // With a 0-tick delay and a 20-tick period, the runs print 5, 4, 3, 2 and 1, and
                // the sixth run, about five seconds after the first, teleports.
                if (secondsLeft > 0) {
                    player.sendMessage(PREFIX + "Teleporting in " + secondsLeft + " seconds... Do not move!");
                    player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
                    secondsLeft--;
                } else {
                    // Teleport
                    player.teleport(destination);
                    player.sendMessage(PREFIX + "Teleported to Home " + homeNumber + "!");
                    player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
                    // Removing the entry here keeps finished tasks out of the map.
                    teleportTasks.remove(uuid);
                    cancel();
                }
            }
        };

        teleportTasks.put(uuid, task);
        task.runTaskTimer(plugin, 0L, 20L); // Run every second
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();

        // Check if player moved a block (ignore head rotation)
        if (to == null) return;
        // Only block coordinates are compared, so turning the head or shifting inside the same
        // block does not cancel the countdown.
        if (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY() && from.getBlockZ() == to.getBlockZ()) {
            return;
        }

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        if (teleportTasks.containsKey(uuid)) {
            teleportTasks.get(uuid).cancel();
            teleportTasks.remove(uuid);
            player.sendMessage(PREFIX + org.bukkit.ChatColor.RED + "Teleport cancelled because you moved!");
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 1f);
        }
    }
}
