// Stand-in for the Minecraft server console: loads the plug-in named in plugin.yml and plays typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface with no main; this class is a console runner instead, taking
 * lines such as join <name> op, <player> /<command>, <player> toggle-flight or <player>
 * <placeholder text>, and the nopapi argument skips PlaceholderAPI.
 */
public class Server {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        if (!Arrays.asList(args).contains("nopapi")) {
            Bukkit.getPluginManager().enablePlugin(new PlaceholderAPI());
        }
        Bukkit.getPluginManager().enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                if (words[0].equals("join")) {
                    new Player(rest.split(" ")[0], rest.endsWith(" op"));
                } else if (rest.startsWith("/")) {
                    String[] command = rest.substring(1).split(" +");
                    plugin.getCommand(command[0]).execute(Bukkit.getPlayer(words[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
                } else if (rest.equals("toggle-flight")) {
                    PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(Bukkit.getPlayer(words[0]));
                    Bukkit.getPluginManager().callEvent(event);
                    System.out.println("toggle-flight " + (event.isCancelled() ? "cancelled" : "allowed"));
                } else {
                    System.out.println(PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(words[0]), rest));
                }
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        plugin.setEnabled(false);
    }
}
