// Stand-in for the game server's API: written from what EzHomes calls, not the real Bukkit.
package org.bukkit.command;

import java.util.function.Consumer;

/** The console is a plain sender; players are its subclass. What they are told goes to the server's output. */
public class CommandSender {

    private final Consumer<String> output;
    private final String name;

    /**
     * Bukkit's CommandSender is an interface, so this constructor has no counterpart there.
     */
    public CommandSender(Consumer<String> output, String name) {
        this.output = output;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        print(message);
    }

    /** One line "[NAME] TEXT". */
    protected void print(String text) {
        line("[" + name + "] " + text);
    }

    /** One line of output, with colour codes (§ and the character after it) removed. */
    protected void line(String text) {
        output.accept(text.replaceAll("§.", ""));
    }
}
