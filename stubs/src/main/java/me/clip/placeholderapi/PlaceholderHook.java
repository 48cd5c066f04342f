// Stand-in for PlaceholderAPI's hook, which answers a plug-in's placeholders.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {

    public abstract String onPlaceholderRequest(Player player, String identifier);
}
