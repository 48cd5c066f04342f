/*
 * Handles /unflywarn <player> by resetting an online player's warning count to 0 for senders with
 * advancedfly.unflywarn. The previous lastWarner text is kept with the resetter's name appended,
 * so the lastwarnedby placeholder shows both. Any argument count other than one sends the
 * command's usage string.
 */
package org.pelnelix.fly.commands;

import eu.matrixcraft.krearin.playerdataapi.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.pelnelix.fly.Main;

public class RemoveFlyWarn implements CommandExecutor {

    private Main plugin;

    public RemoveFlyWarn(Main pl) {
        this.plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        final Player player = (Player) sender;

        // The argument count is checked before the permission, so a sender without permission who
        // passes a wrong argument count sees the usage text, not noPerms.
        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if (player.hasPermission("advancedfly.unflywarn")) {
                // The confirmation uses the resolved player's name for %player, not the text as
                // typed.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                plugin.getConfig().getString("warnings-removeWarns").replaceAll("%player", target.getName())));

                PlayerData.setData(plugin, target, "flywarn", 0);
                // For example, a stored name X reset by Y becomes "X (Warnings reset by Y)", and
                // each later reset appends another suffix.
                PlayerData.setData(plugin, target, "lastWarner", PlayerData.stringData("AdvancedFly", target, "lastWarner") + " (Warnings reset by " + player.getName() + ")");

            } else {
                // Both %actor and %player become the sender's own name in the no-permission
                // message.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        plugin.getConfig().getString("noPerms").replaceAll("%actor", player.getName()).replaceAll("%player", player.getName())));
            }
        } else {
            sender.sendMessage(command.getUsage());
        }

        return false;
    }
}
