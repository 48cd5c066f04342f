// Replacement for the PlayerDataAPI plug-in: values kept in memory by plugin name, player UUID and key.
package eu.matrixcraft.krearin.playerdataapi;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerData {

    private static final Map<String, Object> data = new HashMap<>();

    public static void setData(String plugin, UUID uuid, String key, Object value) {
        data.put(plugin + '/' + uuid + '/' + key, value);
    }

    public static void setData(String plugin, Player player, String key, Object value) {
        setData(plugin, player.getUniqueId(), key, value);
    }

    public static void setData(Plugin plugin, Player player, String key, Object value) {
        setData(plugin.getName(), player, key, value);
    }

    public static int intData(String plugin, UUID uuid, String key) {
        return Integer.parseInt(Objects.toString(data.get(plugin + '/' + uuid + '/' + key), "0"));
    }

    public static int intData(String plugin, Player player, String key) {
        return intData(plugin, player.getUniqueId(), key);
    }

    public static String stringData(String plugin, Player player, String key) {
        return Objects.toString(data.get(plugin + '/' + player.getUniqueId() + '/' + key), null);
    }
}
