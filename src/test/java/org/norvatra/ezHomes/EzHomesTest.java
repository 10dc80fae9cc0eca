/*
 * Each test gets a fresh server over its own temporary folder. run clears the captured output
 * before playing its lines, so every assertion sees only what those lines printed. A plug-in
 * message arrives as the sender tag, the prefix text EzHomes and the message, with colour codes
 * already removed.
 */
package org.norvatra.ezHomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads EzHomes from its plugin.yml into the stand-in server and plays console lines against it. */
class EzHomesTest {

    /**
     * The first line of a countdown, which appears within a second of a teleport starting;
     * counting it tells how many countdowns began.
     */
    private static final String COUNTDOWN = "[alice] EzHomes Teleporting in 5 seconds... Do not move!";

    /**
     * JUnit hands each test a new empty folder, so homes.yml never carries over between tests;
     * only a restart inside one test reuses it.
     */
    @TempDir
    File folder;
    private final List<String> output = new ArrayList<>();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Building the server enables the plug-in at once, and output::add gathers every line
        // anyone is told.
        server = new Server(getClass().getClassLoader(), folder, output::add);
    }

    /** Runs console lines and returns what they printed. */
    private List<String> run(String... lines) {
        output.clear();
        for (String line : lines) {
            server.run(line);
        }
        // A copy, because the next run clears output.
        return List.copyOf(output);
    }

    private void assertTold(String line, String message) {
        // Passes only if the line prints exactly one message, with nothing before or after it.
        assertEquals(List.of("[alice] EzHomes " + message), run(line));
    }

    @Test
    void homesAndBareHomeOpenTheMenuWithGrayBeds() {
        run("join alice ezhomes.home.1");
        for (String command : List.of("alice /homes", "alice /home")) {
            List<String> printed = run(command);
            assertEquals("[alice] opened \"Home Menu\"", printed.get(0));
            for (int home = 1; home <= 7; home++) {
                // Home N sits in slot 18+N, so home 1 is slot 19 and home 7 is slot 25; all seven
                // show even though alice holds only ezhomes.home.1.
                assertTrue(printed.contains("  slot " + (18 + home) + ": GRAY_BED \"Home " + home + " (Unset)\" [Click to set home]"));
            }
        }
    }

    @Test
    void homesOutliveARestartAndBelongToTheirPlayer() throws Exception {
        run("join alice ezhomes.home.1", "alice move 10 64 5", "alice /sethome 1");
        // stop runs onDisable, then start builds a new Server over the same folder, so the home
        // can only come back through homes.yml.
        server.stop();
        start();
        run("join alice ezhomes.home.1", "join bob ezhomes.home.1");
        // wait 6 covers the five-second countdown; join always places a player at 0.5 64 0.5, so
        // arriving at 10 64 5 proves the stored home was used.
        assertTrue(run("alice /home 1", "wait 6").contains("[alice] teleported to world 10 64 5"));
        // bob's UUID is made from a different name, so slot 0 is empty for him.
        assertEquals(List.of("[bob] EzHomes Home 1 is not set."), run("bob /home 1"));
    }

    @Test
    void setHomeSetsOrReplacesTheHomeAtThePlayersLocation() {
        run("join alice ezhomes.home.2", "alice /sethome 2", "alice move 10 64 5");
        assertEquals(List.of("[alice] EzHomes Home 2 set!", "[alice] sound ENTITY_EXPERIENCE_ORB_PICKUP"), run("alice /sethome 2"));
        // The first /sethome stored spawn; arriving at 10 64 5 shows the second one replaced it.
        assertTrue(run("alice move 20 64 5", "alice /home 2", "wait 6").contains("[alice] teleported to world 10 64 5"));

        assertTold("alice /sethome", "Usage: /sethome [number]");
        assertTold("alice /sethome x", "Invalid home number.");
        assertTold("alice /sethome 8", "Home number must be between 1 and 7.");
        assertTold("alice /sethome 3", "You do not have permission for Home 3.");
        // join replaces alice with a player holding only ezhomes.home.3, so /home 3 passes the
        // permission check and reports the slot unset.
        run("join alice ezhomes.home.3");
        assertTold("alice /home 3", "Home 3 is not set.");
    }

    @Test
    void homeCountsDownFiveSecondsThenTeleports() {
        run("join alice ezhomes.home.1 ezhomes.home.2", "alice /sethome 1", "alice move 3 64 3");
        List<String> countdown = new ArrayList<>();
        // Seconds run 5 down to 1, each with a click sound; after wait 5 all five have shown and
        // no teleport has happened yet.
        for (int seconds = 5; seconds >= 1; seconds--) {
            countdown.add("[alice] EzHomes Teleporting in " + seconds + " seconds... Do not move!");
            countdown.add("[alice] sound UI_BUTTON_CLICK");
        }
        assertEquals(countdown, run("alice /home 1", "wait 5"));
        // The sixth second teleports to the home set at spawn, 0.5 64 0.5, not to 3 64 3 where
        // alice stood.
        assertEquals(List.of("[alice] teleported to world 0.5 64 0.5", "[alice] EzHomes Teleported to Home 1!",
                "[alice] sound ENTITY_ENDERMAN_TELEPORT"), run("wait 1"));

        assertTold("alice /home 2", "Home 2 is not set.");
        assertTold("alice /home 8", "Home number must be between 1 and 7.");
        assertTold("alice /home x", "Invalid home number.");
        // /home says "permission to use", while /sethome and /delhome say "permission for".
        assertTold("alice /home 3", "You do not have permission to use Home 3.");
    }

    @Test
    void aStepIntoAnotherBlockCancelsTheCountdownAndASecondHomeReplacesIt() {
        run("join alice ezhomes.home.1", "alice /sethome 1", "alice /home 1", "wait 1");
        // x 0.9 and z 0.1 still floor to block 0, 0, the same as 0.5, 0.5, so this move prints
        // nothing and the countdown continues.
        assertEquals(List.of(), run("alice move 0.9 64 0.1"));
        // x 2 floors to block 2, so this step leaves the block and cancels.
        assertEquals(List.of("[alice] EzHomes Teleport cancelled because you moved!", "[alice] sound ENTITY_VILLAGER_NO"),
                run("alice move 2 64 0.1"));
        // Nothing more prints, so the cancelled countdown never teleports.
        assertEquals(List.of(), run("wait 6"));

        // The second /home, three seconds in, starts over: two countdowns begin but only one
        // teleport happens.
        List<String> printed = run("alice /home 1", "wait 3", "alice /home 1", "wait 6");
        assertEquals(2, printed.stream().filter(COUNTDOWN::equals).count());
        assertEquals(1, printed.stream().filter(line -> line.contains("teleported")).count());
    }

    @Test
    void delHomeDeletesTheHome() {
        run("join alice ezhomes.home.1", "alice /sethome 1");
        assertEquals(List.of("[alice] EzHomes Home 1 deleted!", "[alice] sound BLOCK_NOTE_BLOCK_BASS"), run("alice /delhome 1"));
        assertTold("alice /home 1", "Home 1 is not set.");

        assertTold("alice /delhome", "Usage: /delhome [number]");
        // After the delete, deleting again reports the slot unset.
        assertTold("alice /delhome 1", "Home 1 is not set.");
        assertTold("alice /delhome 2", "You do not have permission for Home 2.");
    }

    @Test
    void menuClicksSetTeleportAndDelete() {
        run("join alice ezhomes.home.1", "alice /homes");
        // Slot 19 holds unset home 1, so the click sets it at spawn and reopens the menu.
        List<String> printed = run("alice click 19");
        assertEquals(List.of("[alice] EzHomes Home 1 set!", "[alice] sound ENTITY_EXPERIENCE_ORB_PICKUP", "[alice] opened \"Home Menu\""),
                printed.subList(0, 3));
        assertTrue(printed.contains("  slot 19: PINK_BED \"Home 1\" [Click to teleport]"));
        // A set home gets a delete button nine slots below it: 19 + 9 = 28.
        assertTrue(printed.contains("  slot 28: PINK_DYE \"Delete Home 1\" [Click to delete]"));

        assertEquals(List.of("[alice] EzHomes You do not have permission to use Home 2."), run("alice click 20"));
        // click returns the event itself, so the test can check that clicks on slot 0 and on the
        // unpermitted home 2 are cancelled.
        assertTrue(server.click("alice", 0).isCancelled());
        assertTrue(server.click("alice", 20).isCancelled());

        // Clicking a set home closes the menu; its countdown only shows on the next tick.
        assertEquals(List.of("[alice] closed the inventory"), run("alice click 19"));
        assertEquals(List.of(COUNTDOWN, "[alice] sound UI_BUTTON_CLICK"), run("wait 1"));

        run("alice move 5 64 5", "alice /homes");
        printed = run("alice click 28");
        assertEquals(List.of("[alice] EzHomes Home 1 deleted!", "[alice] sound BLOCK_NOTE_BLOCK_BASS"), printed.subList(0, 2));
        assertTrue(printed.contains("  slot 19: GRAY_BED \"Home 1 (Unset)\" [Click to set home]"));
    }

    @Test
    void tabCompletionSuggestsPermittedHomesByCommand() {
        run("join alice ezhomes.home.1 ezhomes.home.2 ezhomes.home.3", "alice /sethome 1", "alice /sethome 3");
        // /home and /delhome offer the set homes 1 and 3, and /sethome offers the permitted unset
        // slot 2. A partial "3" narrows to 3, "1" after /sethome gives nothing because 1 is set,
        // and a second argument gives nothing.
        assertEquals(List.of("[alice] completions: [1, 3]", "[alice] completions: [1, 3]", "[alice] completions: [2]",
                        "[alice] completions: [3]", "[alice] completions: []", "[alice] completions: []"),
                run("alice tab /home ", "alice tab /delhome ", "alice tab /sethome ", "alice tab /home 3",
                        "alice tab /sethome 1", "alice tab /home 1 "));
    }

    @Test
    void theConsoleIsToldOnlyPlayersMayUseTheCommands() {
        // All three commands refuse the console with the same line.
        assertEquals(Collections.nCopies(3, "[console] This command can only be used by players."),
                run("/home 1", "/sethome 1", "/delhome 1"));
    }
}
