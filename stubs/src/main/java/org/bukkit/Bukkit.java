// Stand-in for the Bukkit server's static entry point: the plugin manager and the online players.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    public static final Map<String, Player> onlinePlayers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Exact name only here; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) {
        return onlinePlayers.get(name);
    }
}
