/*
 * When a player quits, their seat stand and map entry are deleted so no stale Player key remains.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class SeatLogout implements Listener {
    private Sit sit;

    public SeatLogout(Sit sit) {
        this.sit = sit;
    }

    @EventHandler
    public void onSeatLogout(PlayerQuitEvent e) {
        // removeSeat would fail on a player who isn't sitting.
        if (this.sit.getSitting().containsKey(e.getPlayer())) {
            this.sit.removeSeat(e.getPlayer());
        }
    }
}
