// Stand-in for the PlaceholderAPI plug-in: keeps each plug-in's hook and fills %name_identifier% from it.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * In the real library this static utility class is no plug-in; the plug-in is a separate class.
 */
public class PlaceholderAPI implements Plugin {

    private static final Map<String, PlaceholderHook> hooks = new HashMap<>();

    public static boolean registerPlaceholderHook(Plugin plugin, PlaceholderHook hook) {
        return hooks.putIfAbsent(plugin.getName().toLowerCase(), hook) == null;
    }

    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = Pattern.compile("%([^_%]+)_([^%]+)%").matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            PlaceholderHook hook = hooks.get(matcher.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(filled, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        return matcher.appendTail(filled).toString();
    }

    public String getName() {
        return "PlaceholderAPI";
    }

    public boolean isEnabled() {
        return true;
    }
}
