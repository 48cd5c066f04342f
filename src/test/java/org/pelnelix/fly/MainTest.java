/*
 * Drives the Main plug-in through the stub server: commands run by calling each command's
 * executor, flight toggles go through the plugin manager as PlayerToggleFlightEvent, and
 * placeholders go through PlaceholderAPI.setPlaceholders. One plugin instance is set up once
 * before all tests, and the stubs' static player, data and hook maps persist between tests, so
 * each test uses its own player names to keep warning counts apart.
 */
package org.pelnelix.fly;

import static org.junit.jupiter.api.Assertions.*;

import eu.matrixcraft.krearin.playerdataapi.PlayerData;
import java.io.File;
import java.util.List;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainTest {

    static final File config = new File("plugins/AdvancedFly/config.yml");
    /**
     * The JavaPlugin constructor reads plugin.yml from the class path when this class loads.
     */
    static final Main plugin = new Main();
    /**
     * An op, so the stub grants it every permission; all warnings come from it.
     */
    static final Player admin = new Player("admin", true);

    @BeforeAll
    static void enable() {
        // Deleted first so the enable test can show that enabling wrote it.
        config.delete();
        // first on a server without PlaceholderAPI, then again with it
        assertDoesNotThrow(() -> Bukkit.getPluginManager().enablePlugin(plugin));
        plugin.setEnabled(false);
        Bukkit.getPluginManager().enablePlugin(new PlaceholderAPI());
        // Placeholder assertions rely on this second enable, the only one with PlaceholderAPI
        // present.
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    static void run(Player sender, String command, String... args) {
        // Calls the executor directly, so only Main's own checks decide permission.
        plugin.getCommand(command).execute(sender, command, args);
    }

    static void warn(String name, int times) {
        for (int i = 0; i < times; i++) {
            run(admin, "flywarn", name);
        }
    }

    static String lastMessage(Player player) {
        List<String> messages = player.getMessages();
        // Throws IndexOutOfBoundsException if the player has received no message.
        return messages.get(messages.size() - 1);
    }

    static boolean toggleCancelled(Player player) throws Exception {
        PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void enableWritesConfigAndHooksPlaceholders() {
        assertTrue(config.exists());
        // No test warns admin, so this holds in any test order.
        assertEquals("0", PlaceholderAPI.setPlaceholders(admin, "%advancedfly_warns%"));
    }

    @Test
    void flyTogglesOwnFlightOnlyWithPermission() {
        Player pilot = new Player("pilot", true);
        Player guest = new Player("guest", false);
        run(pilot, "fly");
        assertTrue(pilot.getAllowFlight());
        assertEquals("\u00a7aFlight enabled. Warnings: 0/3", lastMessage(pilot));
        run(pilot, "fly");
        assertFalse(pilot.getAllowFlight());
        run(guest, "fly");
        assertFalse(guest.getAllowFlight());
        assertEquals("\u00a7cYou do not have permission to do that.", lastMessage(guest));
    }

    @Test
    void threeWarningsTakeFlightAway() {
        Player target = new Player("target", true);
        run(target, "fly");
        warn("target", 3);
        assertFalse(target.getAllowFlight());
        warn("target", 1);
        assertEquals("\u00a7ctarget already has 3 warnings.", lastMessage(admin));
        // The target is an op, yet three warnings keep flight off.
        run(target, "fly");
        assertFalse(target.getAllowFlight());
    }

    @Test
    void guardCancelsToggleAtThreeWarningsUnlessCreative() throws Exception {
        Player flier = new Player("flier", false);
        assertFalse(toggleCancelled(flier));
        warn("flier", 3);
        assertTrue(toggleCancelled(flier));
        assertEquals("\u00a7cYou have 3 warnings and can not fly.", lastMessage(flier));
        flier.setGameMode(GameMode.CREATIVE);
        assertFalse(toggleCancelled(flier));
    }

    @Test
    void unflywarnResetsWarnings() {
        Player culprit = new Player("culprit", false);
        run(admin, "unflywarn");
        assertEquals("/unflywarn <player>", lastMessage(admin));
        warn("culprit", 1);
        run(admin, "unflywarn", "culprit");
        assertEquals(0, PlayerData.intData("AdvancedFly", culprit, "flywarn"));
        // One warning and one reset, both by admin, give the warner followed by the reset note.
        assertEquals("admin (Warnings reset by admin)", PlaceholderAPI.setPlaceholders(culprit, "%advancedfly_lastwarnedby%"));
    }

    @Test
    void placeholdersShowFlightWarningsAndWarner() {
        Player viewer = new Player("viewer", false);
        viewer.setAllowFlight(true);
        warn("viewer", 1);
        // The hook answers the unknown identifier too, so its text replaces %advancedfly_other%
        // rather than the tag staying as typed.
        assertEquals("true 1 admin Invalid AdvancedFly placeholder.", PlaceholderAPI.setPlaceholders(viewer,
                "%advancedfly_allowflight% %advancedfly_warns% %advancedfly_lastwarnedby% %advancedfly_other%"));
    }
}
