// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: loads one plug-in by the plugin.yml of a class loader, keeps the world "world" and its players, runs
 * typed commands, calls listeners and runs tasks on a clock of 20 ticks a second. Its main reads console lines.
 */
public class Server {

    private final Consumer<String> output;
    private final World world = new World("world");
    private final CommandSender console;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    /** Each scheduled task with its next tick and its period. */
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long tick;

    /** Loads and enables the plug-in, with its data folder in plugins/NAME under root. */
    public Server(ClassLoader loader, File root, Consumer<String> output) throws IOException, ReflectiveOperationException {
        // One plug-in only, and only the name, main and commands keys of plugin.yml are read;
        // Bukkit loads every plug-in jar and honours many more keys.
        this.output = output;
        console = new CommandSender(output, "console");
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    /** Loads the plug-in jar named by the first argument, then runs console lines until "stop" or their end. */
    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        Server server = new Server(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("."), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.stop();
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** The server is its own plug-in manager. */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, unlike Bukkit, whose PluginManager ties each listener to its
     * plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + Math.max(1, delay), period});
    }

    public void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    /** Runs one console line; see ../shared/standin.md for the lines. */
    public void run(String line) {
        String[] words = line.strip().split(" +");
        if (line.isBlank() || words[0].startsWith("#")) {
            return;
        }
        if (words[0].startsWith("/")) {
            dispatch(console, words, 0);
            return;
        }
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(output, words[1], new Location(world, 0.5, 64, 0.5, 0, 0),
                    Set.copyOf(Arrays.asList(words).subList(2, words.length))));
            case "wait" -> {
                for (int ticks = Integer.parseInt(words[1]) * 20; ticks > 0; ticks--) {
                    tick();
                }
            }
            default -> {
                Player player = players.get(words[0]);
                switch (words[1]) {
                    case "tab" -> complete(player, line.substring(line.indexOf('/')).split(" ", -1));
                    case "click" -> click(words[0], Integer.parseInt(words[2]));
                    case "move" -> {
                        Location from = player.getLocation();
                        Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                                Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
                        callEvent(new PlayerMoveEvent(player, from, to));
                        player.setLocation(to);
                    }
                    default -> dispatch(player, words, 1);
                }
            }
        }
    }

    /** The player clicks a raw slot of the inventory on their screen; null where none is open. */
    public InventoryClickEvent click(String name, int slot) {
        Player player = players.get(name);
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            return null;
        }
        Inventory top = view.getTopInventory();
        // Raw slots past the top inventory get a null item here; in Bukkit they are the player's
        // own inventory slots and carry its items.
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot, slot < top.getSize() ? top.getItem(slot) : null);
        callEvent(event);
        return event;
    }

    public void stop() {
        // Only onDisable runs; Bukkit also cancels the plug-in's tasks when disabling it, but here
        // they stay scheduled.
        plugin.onDisable();
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        PluginCommand command = command(words[at]);
        if (command != null) {
            command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    private void complete(Player player, String[] words) {
        PluginCommand command = command(words[0]);
        if (command != null) {
            List<String> completions = command.tabComplete(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            output.accept("[" + player.getName() + "] completions: " + completions);
        }
    }

    /** The declared command that "/LABEL" names, or null after printing "unknown command". */
    private PluginCommand command(String typed) {
        PluginCommand command = commands.get(typed.substring(1).toLowerCase());
        if (command == null) {
            output.accept("unknown command");
        }
        return command;
    }

    private void callEvent(Object event) {
        // Handlers run in registration order and getMethods order, with no EventPriority or
        // ignoreCancelled; Bukkit orders handlers by priority.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private void tick() {
        tick++;
        for (BukkitRunnable task : List.copyOf(tasks.keySet())) {
            long[] timing = tasks.get(task);
            if (timing != null && timing[0] <= tick) {
                timing[0] += timing[1];
                task.run();
            }
        }
    }
}
