/*
 * Handles /flywarn <player> by raising an online player's warning count one step, up to 3. At 3 it
 * only tells the sender that the target already has the maximum. A count of 2 becomes 3 and also
 * revokes the target's flight and stores isFlying as false, 1 becomes 2, and any other value
 * becomes 1. Each raise records the sender's name as lastWarner and messages both sides: the
 * sender with %player set to the typed name, the target with %actor set to the sender's name.
 */
package org.pelnelix.fly.commands;

import eu.matrixcraft.krearin.playerdataapi.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.pelnelix.fly.Main;

public class Flywarn implements CommandExecutor {

    private Main plugin;

    public Flywarn(Main pl) {
        this.plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        // The permission is checked on the sender; with advancedfly.flywarn but an argument count
        // other than one, nothing is sent at all.
        if (sender.hasPermission("advancedfly.flywarn")) {
            if (args.length == 1) {
                // Bukkit.getPlayer resolves the typed name to an online player; messages still
                // echo the name as typed rather than the resolved player's name.
                Player target = Bukkit.getPlayer(args[0]);


                FileConfiguration config = plugin.getConfig();
                // The count is re-read for each comparison; for example, a count of 1 sends
                // warnings-two to the target and stores 2.
                if (PlayerData.intData("AdvancedFly", target, "flywarn") == 3) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-alreadyMaxWarns").replaceAll("%player", args[0])));
                } else if (PlayerData.intData("AdvancedFly", target, "flywarn") == 2) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-sucessWarn").replaceAll("%player", args[0])));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-three").replaceAll("%actor", player.getName())));

                    // Reaching 3 is the only step that also turns flight off at once, and at 3
                    // both Fly and the toggle handler in Main refuse to turn it back on.
                    PlayerData.setData("AdvancedFly", target, "flywarn", 3);
                    PlayerData.setData("AdvancedFly", target, "lastWarner", player.getName());
                    PlayerData.setData("AdvancedFly", target.getUniqueId(), "isFlying", "false");
                    target.setAllowFlight(false);

                } else if (PlayerData.intData("AdvancedFly", target, "flywarn") == 1) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-sucessWarn").replaceAll("%player", args[0])));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-two").replaceAll("%actor", player.getName())));

                    PlayerData.setData("AdvancedFly", target, "flywarn", 2);
                    PlayerData.setData("AdvancedFly", target, "lastWarner", player.getName());
                } else {
                    // This branch covers 0 and any value not matched above, and always stores 1.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-sucessWarn").replaceAll("%player", args[0])));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("warnings-one").replaceAll("%actor", player.getName())));

                    PlayerData.setData("AdvancedFly", target, "flywarn", 1);
                    PlayerData.setData("AdvancedFly", target, "lastWarner", player.getName());
                }
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms")));
        }
        return false;
    }
}
