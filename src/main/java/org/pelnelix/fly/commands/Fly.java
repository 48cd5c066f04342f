/*
 * Handles /fly by toggling the sender's allow-flight flag while honouring the warning count. A
 * sender with advancedfly.fly who cannot fly is granted flight unless the flywarn count is 3, in
 * which case flight stays off and disable-warn is shown; a sender who can fly has it removed. Each
 * branch mirrors the change into the stored isFlying flag and sends a config message, replacing
 * %warnings with the label for the count or %player with the sender's name.
 */
package org.pelnelix.fly.commands;

import eu.matrixcraft.krearin.playerdataapi.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.pelnelix.fly.Main;

public class Fly implements CommandExecutor {

    private Main plugin;

    public Fly(Main pl) {
        this.plugin = pl;
    }

    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player player = (Player) sender;

        if (player.hasPermission("advancedfly.fly")) {
            if (player.getAllowFlight() == false) {
                // Count 3 is the cap Flywarn sets when it revokes flight, and here it blocks
                // re-enabling. Counts 2, 1 and any other value all grant flight and differ only in
                // the label put into %warnings; for example, count 2 uses number-two.
                if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 3) {
                    player.setAllowFlight(false);
                    PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "false");
                    // setAllowFlight(false) keeps the flag off, and the stored flag is written as
                    // false to match.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("disable-warn").replaceAll("%warnings", plugin.getConfig().getString("number-three"))));
                }

                else if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 2) {
                    player.setAllowFlight(true);
                    PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "true");
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("enable-fly").replaceAll("%warnings", plugin.getConfig().getString("number-two"))));
                } else if (PlayerData.intData("AdvancedFly", player.getUniqueId(), "flywarn") == 1) {
                    PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "true");
                    player.setAllowFlight(true);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("enable-fly").replaceAll("%warnings", plugin.getConfig().getString("number-one"))));
                } else {
                    PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "true");
                    player.setAllowFlight(true);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("enable-fly").replaceAll("%warnings", plugin.getConfig().getString("number-zero"))));
                }
            } else if (player.getAllowFlight() == true) {
                // Turning flight off ignores the warning count and replaces %player rather than
                // %warnings.
                PlayerData.setData("AdvancedFly", player.getUniqueId(), "isFlying", "false");
                player.setAllowFlight(false);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("disable-fly").replaceAll("%player", player.getName())));
            }

        } else {
            // Without advancedfly.fly nothing changes and only noPerms is sent, with %player set
            // to the sender's name.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms").replaceAll("%player", player.getName())));
        }


        return false;
    }
}
