// Stand-in for Bukkit's event when a player toggles flight.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent {

    private final Player player;
    private boolean cancelled;

    /**
     * Unlike Bukkit, whose event also carries the requested flying state, only the player is kept.
     */
    public PlayerToggleFlightEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
