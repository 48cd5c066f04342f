/*
 * Runs a three-step flight-warning system on a Bukkit server and exposes it through
 * PlaceholderAPI. On enable it registers itself as an event listener, copies config defaults when
 * a config flag is set, binds the fly, flywarn and unflywarn command executors, and registers a
 * placeholder hook under the AdvancedFly plugin. Per-player state lives in PlayerData under the
 * AdvancedFly namespace: the integer flywarn count, the text flag isFlying and the lastWarner
 * name. The command classes write this state, and the flight-toggle handler and the placeholders
 * read it.
 */
package org.pelnelix.fly;

import eu.matrixcraft.krearin.playerdataapi.PlayerData;

import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.pelnelix.fly.commands.Fly;
import org.pelnelix.fly.commands.Flywarn;
import org.pelnelix.fly.commands.RemoveFlyWarn;

public class Main extends JavaPlugin implements Listener {

    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        Logger logger = this.getLogger();

         registerCommands();
         registerEvents();
         registerConfig();

         // getCommand returns null for a name absent from the plugin descriptor, so each of these
         // three names must be declared there.
         getCommand("fly").setExecutor(new Fly(this));
         getCommand("flywarn").setExecutor(new Flywarn(this));
         getCommand("unflywarn").setExecutor(new RemoveFlyWarn(this));

         logger.info(pdfFile.getName() + " Version. " + pdfFile.getVersion() + " Has been enabled. Make sure you check for latest updates!");
         // The hook needs both PlaceholderAPI and AdvancedFly enabled; if only AdvancedFly is
         // missing nothing is logged, and only a disabled PlaceholderAPI reaches the failure
         // messages.
         if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
             if (Bukkit.getPluginManager().isPluginEnabled("AdvancedFly")) {
                 Plugin af = Bukkit.getPluginManager().getPlugin("AdvancedFly");
                 if (af != null) {
                     // Identifiers match case-insensitively: allowflight reports the live
                     // allow-flight flag, lastwarnedby the stored lastWarner, warns a configured
                     // label for the count, and anything else a fixed error string.
                     boolean hooked = PlaceholderAPI.registerPlaceholderHook(af, new PlaceholderHook() {
                         public String onPlaceholderRequest(Player player, String identifier) {
                             if (identifier.equalsIgnoreCase("allowflight")) {
                                 return Main.this.isFlying(player);
                             } else if (identifier.equalsIgnoreCase("lastwarnedby")) {
                                 return Main.this.lastWarned(player);
                             } else if (identifier.equalsIgnoreCase("warns")) {
                                 // The count is read up to three times; 1, 2 and 3 map to
                                 // number-one, number-two and number-three, and any other value
                                 // falls through to number-zero.
                                 if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 1) {
                                     return Main.this.getConfig().getString("number-one");
                                 }
                                 else if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 2) {
                                     return Main.this.getConfig().getString("number-two");
                                 } else if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 3) {
                                     return Main.this.getConfig().getString("number-three");
                                 } else {
                                     return Main.this.getConfig().getString("number-zero");
                                 }
                             } else {
                                 return "Invalid AdvancedFly placeholder.";
                             }
                         }
                     });
                     // registerPlaceholderHook returns false when the hook is not accepted, in
                     // which case nothing is logged.
                     if (hooked) {
                         this.getLogger().info("Successfully hooked into PlaceholderAPI");
                     }
                 }
             }
         }else {
             this.getLogger().info(ChatColor.RED + "Failed to hook into PlaceholderAPI.");
             this.getLogger().info(ChatColor.RED + "Disabling this feature");
        }
     }
    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }
    private void registerConfig() {
        // Defaults are copied and written to disk only when DONOTTOUCH.doesConfigExist reads true;
        // getBoolean yields false for a missing key, so an absent flag leaves the file as it is.
        if (getConfig().getBoolean("DONOTTOUCH.doesConfigExist") == true) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        } else {
            return;
        }
    }
    private void registerCommands() {

    }

    /**
     * Creative players are recorded as flying and return before any warning check, so they are
     * never cancelled here. Otherwise a count below 3 records flying, exactly 3 cancels the
     * toggle, records not flying and sends disable-warn, and a count above 3 only sends an error
     * text without cancelling. For example, count 2 leaves the toggle alone and stores true.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    private void playerFlyStatsChange(PlayerToggleFlightEvent e) {
        Player player = e.getPlayer();

        // The game mode is compared by its enum name as text.
        if (player.getGameMode().toString().equalsIgnoreCase("creative")) {
            PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "true");
            return;
        }
        if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") < 3) {
            PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "true");
        } else if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 3) {
            e.setCancelled(true);
            PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "false");
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("disable-warn")));
        } else {
            player.sendMessage("An unknown error occured. (Plugin: AdvancedFly) (Reason: Event Failiure) Report this to staff!");
        }
    }
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        Logger logger = this.getLogger();
        logger.info(pdfFile.getName() + " Version. " + pdfFile.getVersion() + " Has been disabled!");
    }
    /**
     * Reflects Bukkit's allow-flight flag, not the stored isFlying value, as the text true or
     * false.
     */
    public String isFlying(Player player) {
        if (player.getAllowFlight()) {
            return "true";
        } else {
            return "false";
        }
    }
    /**
     * Reads lastWarner through the Player overload; Flywarn sets it on each warning and
     * RemoveFlyWarn appends the resetter's name to it.
     */
    public String lastWarned(Player player) {
        return PlayerData.stringData("AdvancedFly", player, "lastWarner");
    }
}
