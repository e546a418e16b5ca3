/*
 * When a seated player dies, their armor stand and map entry are removed through the shared Sit
 * instance.
 */
package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class SeatDeath implements Listener {
    private Sit sit;

    public SeatDeath(Sit sit) {
        this.sit = sit;
    }

    @EventHandler
    public void onSeatDeath(PlayerDeathEvent e) {
        // This check is needed because removeSeat assumes the player has an entry.
        if (this.sit.getSitting().containsKey(e.getEntity())) {
            this.sit.removeSeat(e.getEntity());
        }
    }
}
